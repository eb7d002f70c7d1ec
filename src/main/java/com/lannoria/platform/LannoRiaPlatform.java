/*
 * Process-wide singleton that holds the shared LannoRiaApp and the Context the rest of the code
 * reads; the context stays null until setContext is called.
 */
package com.lannoria.platform;

import android.content.Context;

public class LannoRiaPlatform {

    private static LannoRiaPlatform sInstance;

    private final LannoRiaApp mApp = new LannoRiaApp();
    private Context mContext;

    /**
     * Created lazily; the method is synchronized so that two threads cannot create two instances.
     */
    public synchronized static LannoRiaPlatform getInstance() {
        if (sInstance == null) {
            sInstance = new LannoRiaPlatform();
        }
        return sInstance;
    }

    public LannoRiaApp getApp() {
        return mApp;
    }

    public Context getContext() {
        return mContext;
    }

    public void setContext(Context context) {
        mContext = context;
    }
}
