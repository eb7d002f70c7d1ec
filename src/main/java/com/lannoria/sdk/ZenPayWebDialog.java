/*
 * Full-screen dialog that loads the web-pay URL in a ZenWebView and gives the page a JavaScript
 * bridge. The page drives the flow by calling the bridge to close the dialog, forward protocols,
 * actions and events, switch to a third-party SDK or SMS payment, or report success or failure to
 * the callback. A progress dialog is opened in show() and closed when a page finishes loading or
 * this dialog stops.
 */
package com.lannoria.sdk;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.lannoria.common.AndroidUtils;
import com.lannoria.common.view.ZenWebView;
import com.lannoria.platform.ProtocolDispatcher;
import com.lannoria.platform.LannoRiaApp;
import com.lannoria.platform.LannoRiaPlatform;
import com.lannoria.platform.LannoRiaPlatformBridge;
import com.lannoria.platform.define.ZenErrorCode;
import com.lannoria.platform.model.ZenPayInfo;
import com.lannoria.platform.model.pay.SDKPayInfo;
import com.lannoria.platform.model.pay.SMSPayType;
import com.lannoria.platform.service.RequestApi;
import com.lannoria.plugin.pay.SMSPayHelper;
import com.lannoria.plugin.sdk.IPluginCallback;
import com.lannoria.plugin.sdk.ThirdSdkDispatcher;

public class ZenPayWebDialog extends AlertDialog {

    private Context mContext;
    private String mUrl;
    private ZenPayInfo mPayInfo;
    /**
     * Receives the outcome of the whole pay flow, whether it comes from the page or from the SDK
     * and SMS handlers.
     */
    private IPluginCallback mCallback;

    /**
     * Assigned only after super.show() returns, but onCreate runs inside super.show(). The null
     * check in dismissProgress therefore covers any call that arrives earlier.
     */
    private ProgressDialog mProgress;

    public ZenPayWebDialog(Context context, String url, ZenPayInfo payInfo, IPluginCallback callback) {
        super(context);

        mContext = context;
        mUrl = url;
        mPayInfo = payInfo;
        mCallback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Sized before setContentView so the web view fills the whole screen.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ZenWebView.Callback webCallback = new ZenWebView.Callback() {

            @Override
            public void onPageFinished(WebView view, String url) {
                dismissProgress();
            }

            @Override
            public void onDismiss() {
                dismiss();
            }

        };
        // The bridge object is passed to ZenWebView together with the page-finished and dismiss
        // callbacks.
        setContentView(new ZenWebView(mContext, mUrl, webCallback, new PayJavaScriptInterface()),
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void show() {
        super.show();

        // Android adds FLAG_ALT_FOCUSABLE_IM to an AlertDialog whose view has no text editors.
        // Clearing these flags after super.show() lets the soft keyboard serve input fields inside
        // the web page.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        // Non-indeterminate and cancelable, so the user can close the spinner with back while the
        // page is still loading.
        mProgress = ProgressDialog.show(getContext(), null, "加载中，请稍候……", false, true);
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Keeps the progress dialog from outliving this one.
        dismissProgress();
    }

    private void dismissProgress(){
        if (mProgress != null && mProgress.isShowing()) {
            mProgress.dismiss();
        }
    }

    class PayJavaScriptInterface {

        @JavascriptInterface
        public void onDismiss() {
            dismiss();
        }

        @JavascriptInterface
        public void onAndroidProtocol(final String msg) {
            // Posted to the main thread because bridge calls arrive on the WebView thread.
            AndroidUtils.runOnMainThread(new Runnable() {

                @Override
                public void run() {
                    ProtocolDispatcher.handleProtocol(mContext, msg,
                            ProtocolDispatcher.ProtocolContext.CONTEXT_APP_PUSH_POSITIVE);
                }

            });
        }

        @JavascriptInterface
        public void onAndroidAction(final int actionId, final String note) {
            // The action, event and pay calls below are passed straight through on the bridge
            // thread.
            LannoRiaPlatformBridge.action(actionId, note);
        }

        @JavascriptInterface
        public void onAndroidEvent(final int eventId, final String note) {
            LannoRiaPlatformBridge.onEvent(eventId, note);
        }

        @JavascriptInterface
        public void onAndroidPay(final String params) {
            LannoRiaPlatformBridge.pay(params);
        }

        @JavascriptInterface
        public void onPaySDK(int payType, String payInfo) {
            try {
                Gson gson = new Gson();
                // Gson returns null for a null or empty string. The getPaymentId call below would
                // then throw, and the catch turns that into SDK_PAY_FAILURE.
                SDKPayInfo sdkPayInfo = gson.fromJson(payInfo, SDKPayInfo.class);

                LannoRiaApp app = LannoRiaPlatform.getInstance().getApp();
                // The JavaScript payType is the key into the SDK config's alias map, and the value
                // found is the name of the SDK to dispatch to.
                String sdkName = app.getSDKConfig().getPayTypeAlias().get(payType);
                // The server is told the payment moved to SDK_PAY before the third-party SDK is
                // started.
                new RequestApi().notifyPayResult(mPayInfo, payType, sdkPayInfo.getPaymentId(),
                        ZenErrorCode.SDK_PAY.getCode(), null);

                // 重置note为空
                mPayInfo.setNote(null);

                ThirdSdkDispatcher dispatcher = new ThirdSdkDispatcher(sdkName);
                dispatcher.pay(mContext, mCallback, sdkPayInfo.getPayInfo(), sdkPayInfo.getPaymentId(), mPayInfo);
            } catch (Exception e) {
                e.printStackTrace();
                mCallback.onFinished(ZenErrorCode.SDK_PAY_FAILURE, e.getMessage());
            }
        }

        @JavascriptInterface
        public void onPaySMS(int payType, String payInfo) {
            try {
                Gson gson = new Gson();
                SMSPayType type = gson.fromJson(payInfo, SMSPayType.class);

                // The SMS path sends no notifyPayResult and keeps the note; the helper gets the
                // same pay info and callback.
                SMSPayHelper helper = new SMSPayHelper(mContext, mPayInfo, mCallback, type);
                helper.pay();
            } catch (Exception e) {
                e.printStackTrace();
                mCallback.onFinished(ZenErrorCode.SDK_PAY_FAILURE, e.getMessage());
            }
        }

        @JavascriptInterface
        public void onPaySucceed(String response) {
            // Reports the result but does not close the dialog; the page has to call onDismiss for
            // that.
            mCallback.onFinished(ZenErrorCode.SUCCEED, response);
        }

        @JavascriptInterface
        public void onPayFailed(String errorInfo) {
            mCallback.onFinished(ZenErrorCode.WEB_PAY_FAILURE, errorInfo);
        }
    }


}
