/*
 * Lazily creates one shared instance under a synchronized getter; its constructor replaces the
 * mType set by ThirdPartyHelper with 313.
 */
package com.lannoria.ldhdmm;

import com.lannoria.mmhelper.ThirdPartyHelper;

public class ThirdPartySdk extends ThirdPartyHelper {
	private static ThirdPartySdk sInstance;

	public static synchronized ThirdPartySdk getInstance() {
		if (sInstance == null) {
			sInstance = new ThirdPartySdk();
		}
		return sInstance;
	}

	public ThirdPartySdk() {
		mType = 313;
	}
}
