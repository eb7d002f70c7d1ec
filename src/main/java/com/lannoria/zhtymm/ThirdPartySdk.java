/*
 * Supplies one lazily built ThirdPartyHelper subclass instance whose inherited mType is set to
 * 312.
 */
package com.lannoria.zhtymm;

import com.lannoria.mmhelper.ThirdPartyHelper;

public class ThirdPartySdk extends ThirdPartyHelper{
	
	private static ThirdPartySdk sInstance = null;
	
	/**
	 * Synchronized so concurrent first calls through here build just one instance.
	 */
	public static synchronized ThirdPartySdk getInstance(){
		if(sInstance == null){
			sInstance = new ThirdPartySdk();
		}
		return sInstance;
	}
	
    public ThirdPartySdk() {
		mType = 312;
	}

}
