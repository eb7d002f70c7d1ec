/*
 * Runs a task on the main thread, at once if the caller is already there, and otherwise by posting
 * it to run later through a main-looper Handler.
 */
package com.lannoria.common;

import android.os.Handler;
import android.os.Looper;

public class AndroidUtils {

    public static void runOnMainThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }
}
