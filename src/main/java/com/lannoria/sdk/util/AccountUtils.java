/*
 * Keeps two username/password pairs in the external store of ExternalPrefsUtils: a recent pair
 * written on each save, and a previous pair copied from it on demand. A read gives null unless a
 * non-empty username and a password are both stored.
 */
package com.lannoria.sdk.util;

import android.text.TextUtils;

/**
 * 最近登录的账号，以及上次会话的账号（切换账号界面预填）
 */
public class AccountUtils {

    private static final String RECENT_USERNAME = "recent_username";
    private static final String RECENT_PASSWORD = "recent_password";
    private static final String PREVIOUS_USERNAME = "previous_username";
    private static final String PREVIOUS_PASSWORD = "previous_password";

    /** {username, password}，没有时为null */
    public static String[] getRecentAccount() {
        return getAccount(RECENT_USERNAME, RECENT_PASSWORD);
    }

    public static String[] getPreviousAccount() {
        return getAccount(PREVIOUS_USERNAME, PREVIOUS_PASSWORD);
    }

    public static void saveAccount(String username, String password) {
        putAccount(RECENT_USERNAME, username, RECENT_PASSWORD, password);
    }

    /**
     * Copies only when a recent pair can be read; otherwise the previous pair keeps what it held.
     */
    public static void savePreviousRecentAccount() {
        String[] recent = getRecentAccount();
        if (recent != null) {
            putAccount(PREVIOUS_USERNAME, recent[0], PREVIOUS_PASSWORD, recent[1]);
        }
    }

    private static String[] getAccount(String usernameKey, String passwordKey) {
        ExternalPrefsUtils prefs = ExternalPrefsUtils.getInstance();
        String username = prefs.getString(usernameKey);
        String password = prefs.getString(passwordKey);
        // An empty password still counts, so {"alice", ""} is returned, while a missing or empty
        // username gives null.
        return TextUtils.isEmpty(username) || password == null ? null : new String[]{username, password};
    }

    /**
     * A null username or password makes Properties.setProperty throw NullPointerException,
     * possibly after the username key is already stored.
     */
    private static void putAccount(String usernameKey, String username, String passwordKey, String password) {
        ExternalPrefsUtils prefs = ExternalPrefsUtils.getInstance();
        prefs.putString(usernameKey, username);
        prefs.putString(passwordKey, password);
    }
}
