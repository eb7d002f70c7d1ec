package com.lannoria.mmsms;

import com.lannoria.mmhelper.ThirdPartyHelper;

public class ThirdPartySdk extends ThirdPartyHelper {
	private static ThirdPartySdk sInstance;

	/**
	 * Lazily creates one shared instance under a synchronized getter; its constructor sets mType
	 * to 33, the same value ThirdPartyHelper sets.
	 */
	public static synchronized ThirdPartySdk getInstance() {
		if (sInstance == null) {
			sInstance = new ThirdPartySdk();
		}
		return sInstance;
	}

	public ThirdPartySdk() {
		mType = 33;
	}
}
