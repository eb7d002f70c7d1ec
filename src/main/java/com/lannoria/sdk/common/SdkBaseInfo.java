/*
 * Immutable pair of market channel and package name, sent by RequestApi as the channel and package
 * parameters of every request.
 */
package com.lannoria.sdk.common;

public class SdkBaseInfo {

    private final String marketChannel;
    private final String packageName;

    public SdkBaseInfo(String marketChannel, String packageName) {
        this.marketChannel = marketChannel;
        this.packageName = packageName;
    }

    public String getMarketChannel() {
        return marketChannel;
    }

    public String getPackageName() {
        return packageName;
    }
}
