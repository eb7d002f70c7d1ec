/*
 * Holds a mutable static shell id that starts at zero, plus fixed package-name and channel-prefix
 * string constants.
 */
package com.lannoria.platform.define;

public class ZenDefine {
    public static int MMShellId = 0;

    public static final String PACKAGE_NAME = "com.lannoria.ttwddz.p365you";

    public static final String EXPEL_PACKAGE_NAME = "com.lannoria.zrttddz.nearme.gamecenter";

    public static final String EXPEL_CHANNEL_START_NAME = "oppo";
}
