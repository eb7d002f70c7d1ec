/*
 * A WebView that enables JavaScript, exposes the given object to the page under the JS_INTERFACE
 * name and starts loading the URL from its constructor. It forwards page-finished events to the
 * Callback, and also a Back press that has no page history left.
 */
package com.lannoria.common.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 打开网页的WebView，网页通过JS_INTERFACE调用Java
 */
@SuppressLint("SetJavaScriptEnabled")
public class ZenWebView extends WebView {

    public static final String JS_INTERFACE = "LannoRia";

    public interface Callback {
        void onPageFinished(WebView view, String url);

        void onDismiss();
    }

    private final Callback mCallback;

    public ZenWebView(Context context, String url, Callback callback, Object jsInterface) {
        super(context);
        mCallback = callback;
        getSettings().setJavaScriptEnabled(true);
        // Registered before loadUrl so that the interface is present for the first page load.
        addJavascriptInterface(jsInterface, JS_INTERFACE);
        setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                mCallback.onPageFinished(view, url);
            }

        });
        loadUrl(url);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Other keys keep the default handling, but Back is always consumed: it steps back through
        // history, and only on the first page does it ask the callback to dismiss.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        if (canGoBack()) {
            goBack();
        } else {
            mCallback.onDismiss();
        }
        return true;
    }
}
