package com.lannoria.platform;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * 处理网页下发的协议：按URI打开对应的页面或应用
 */
public class ProtocolDispatcher {

    public enum ProtocolContext {
        CONTEXT_APP_PUSH_POSITIVE
    }

    public static void handleProtocol(Context context, String msg, ProtocolContext protocolContext) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(msg));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
