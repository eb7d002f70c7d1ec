/*
 * Static relay for the web page's action, event and pay requests, each of which is passed to the
 * single listener the game has set.
 */
package com.lannoria.platform;

/**
 * 网页对游戏的请求，交给游戏设置的Listener；没有Listener时忽略
 */
public class LannoRiaPlatformBridge {

    public interface Listener {
        void onAction(int actionId, String note);

        void onEvent(int eventId, String note);

        void onPay(String params);
    }

    /**
     * Static, so one listener serves the whole process, and a later setListener replaces the
     * earlier one.
     */
    private static Listener sListener;

    public static void setListener(Listener listener) {
        sListener = listener;
    }

    public static void action(int actionId, String note) {
        if (sListener != null) {
            sListener.onAction(actionId, note);
        }
    }

    public static void onEvent(int eventId, String note) {
        if (sListener != null) {
            sListener.onEvent(eventId, note);
        }
    }

    public static void pay(String params) {
        if (sListener != null) {
            sListener.onPay(params);
        }
    }
}
