/*
 * Builds SdkBaseInfo from the app's own package: the package name plus a channel read from the
 * manifest metadata.
 */
package com.lannoria.sdk.common;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class SdkInitHelper {

    /** 渠道号取自manifest的meta-data LANNORIA_CHANNEL */
    public SdkBaseInfo buildBaseInfo(Context context) {
        String channel = null;
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // metaData is null when the manifest declares none, and the channel then stays null;
            // it also stays null when the key is absent or the package lookup fails.
            if (info.metaData != null) {
                channel = info.metaData.getString("LANNORIA_CHANNEL");
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return new SdkBaseInfo(channel, context.getPackageName());
    }
}
