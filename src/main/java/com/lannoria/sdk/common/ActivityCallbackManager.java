/*
 * Static registry that stores callbacks under increasing numeric ids, so a callback can be
 * referred to by a long and fetched back later.
 */
package com.lannoria.sdk.common;

import com.lannoria.plugin.sdk.IPluginCallback;

import java.util.HashMap;
import java.util.Map;

public class ActivityCallbackManager {

    /**
     * A plain HashMap, so every access goes through the synchronized static methods.
     */
    private static final Map<Long, IPluginCallback> sCallbacks = new HashMap<>();
    private static long sNextId = 1;

    public static synchronized long addCallback(IPluginCallback callback) {
        // Ids start at 1 and are never reused within the process.
        long id = sNextId++;
        sCallbacks.put(id, callback);
        return id;
    }

    public static synchronized boolean isCallbackExist(long id) {
        return sCallbacks.containsKey(id);
    }

    /**
     * Returns null for an unknown or already removed id, so each callback can be taken out only
     * once.
     */
    public static synchronized IPluginCallback removeCallback(long id) {
        return sCallbacks.remove(id);
    }
}
