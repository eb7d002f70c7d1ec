/*
 * Opens a protocol string as a URI through an ACTION_VIEW intent, so the system picks the activity
 * that handles it.
 */
package com.lannoria.platform;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class ProtocolDispatcher {

    public enum ProtocolContext {
        CONTEXT_APP_PUSH_POSITIVE
    }

    public static void handleProtocol(Context context, String msg, ProtocolContext protocolContext) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(msg));
        // NEW_TASK is needed when the context is not an activity, for example an application
        // context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
