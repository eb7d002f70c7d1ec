/*
 * Builds platform server requests as a URI whose path names the request and whose query holds the
 * parameters. build starts from the configured server URL, append and appendApp add goods, app and
 * user parameters, and post sends the result on a new thread. read posts the query as a form body
 * to the URI stripped of its query. post parses the reply, and deliver passes the outcome to the
 * callback through AndroidUtils.
 */
package com.lannoria.platform.service;

import android.content.Context;
import android.net.Uri;

import com.google.gson.Gson;
import com.lannoria.common.AndroidUtils;
import com.lannoria.platform.LannoRiaApp;
import com.lannoria.platform.LannoRiaPlatform;
import com.lannoria.platform.model.ZenPayInfo;
import com.lannoria.platform.model.ZenUserInfo;
import com.lannoria.plugin.sdk.ThirdSdkAdapter;
import com.lannoria.plugin.sdk.ThirdSdkDispatcher;
import com.lannoria.sdk.common.SdkBaseInfo;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;

import org.json.JSONObject;

/**
 * 平台服务器接口：后台线程POST请求，应答为JSON {code(0成功), msg, data}，回调在主线程
 */
public class RequestApi {

    /**
     * Milliseconds, so ten seconds, used for both the connect and the read timeout.
     */
    private static final int TIMEOUT = 10000;

    public interface Callback {
        /** data为应答data解析后的对象，服务器拒绝时为null */
        <T> void onFinished(T data, JSONObject response);

        /** 连不上服务器或应答不是JSON */
        void onError(String errorInfo);
    }

    /**
     * Shared state read for the server URL, the base info and the logged-in user.
     */
    private final LannoRiaApp mApp = LannoRiaPlatform.getInstance().getApp();

    /**
     * The path segment is the request name lower-cased in Locale.US, so SDK_INIT becomes sdk_init;
     * with a Turkish default locale, LOGIN would otherwise not map to login.
     */
    public Uri.Builder build(RequestId requestId) {
        return Uri.parse(mApp.getSDKConfig().getServerUrl()).buildUpon()
                .appendPath(requestId.name().toLowerCase(Locale.US));
    }

    /**
     * The goods id is sent as decimal text, so 1001 becomes goodsid=1001.
     */
    public void append(Uri.Builder builder, ZenPayInfo payInfo) {
        builder.appendQueryParameter("goodsid", String.valueOf(payInfo.getGoodsid()))
                .appendQueryParameter("note", payInfo.getNote());
    }

    /**
     * Always adds channel and package, and adds username only once a user is logged in; it returns
     * the builder's text, query included.
     */
    public String appendApp(Uri.Builder builder) {
        SdkBaseInfo baseInfo = mApp.getBaseInfo();
        builder.appendQueryParameter("channel", baseInfo.getMarketChannel())
                .appendQueryParameter("package", baseInfo.getPackageName());
        if (mApp.getUserInfo() != null) {
            builder.appendQueryParameter("username", mApp.getUserInfo().getUsername());
        }
        return builder.toString();
    }

    /** quick为true时注册游客账号 */
    public void login(Context context, boolean quick, String username, String password, String captcha,
                      Callback callback) {
        // Quick login sends quick=1 and no credentials; otherwise the username and password go
        // into the query, and the captcha is added only when it is given.
        Uri.Builder builder = build(RequestId.LOGIN);
        if (quick) {
            builder.appendQueryParameter("quick", "1");
        } else {
            builder.appendQueryParameter("username", username).appendQueryParameter("password", password);
        }
        if (captcha != null) {
            builder.appendQueryParameter("captcha", captcha);
        }
        appendApp(builder);
        // On success the callback receives data as a ZenUserInfo.
        post(builder, ZenUserInfo.class, callback);
    }

    /**
     * The adapter adds its own parameters, at least sdkType, before the app ones; data comes back
     * as the raw JSONObject.
     */
    public void initSdk(ThirdSdkAdapter adapter, Callback callback) {
        Uri.Builder builder = build(RequestId.SDK_INIT);
        adapter.appendInitExtra(builder);
        appendApp(builder);
        post(builder, JSONObject.class, callback);
    }

    /** 上报SDK支付，callback可为null */
    public void notifyPayResult(ZenPayInfo payInfo, int payType, String paymentId, int code, Callback callback) {
        Uri.Builder builder = build(RequestId.PAY_RESULT);
        append(builder, payInfo);
        builder.appendQueryParameter("payType", String.valueOf(payType))
                .appendQueryParameter("paymentId", paymentId)
                .appendQueryParameter("code", String.valueOf(code));
        // The pay type is looked up in the config's alias map to find the plugin that may add pay
        // parameters; an unmapped type adds none.
        String sdkName = mApp.getSDKConfig().getPayTypeAlias().get(payType);
        if (sdkName != null) {
            // A dispatcher is built only to reach the plugin's appendPayExtra; an alias that names
            // no plugin class throws IllegalArgumentException.
            new ThirdSdkDispatcher(sdkName).appendPayExtra(builder);
        }
        appendApp(builder);
        // A null data type means data is always null and only the response matters.
        post(builder, null, callback);
    }

    private void post(Uri.Builder builder, final Class<?> dataType, final Callback callback) {
        // Built on the caller's thread, so the worker only reads an immutable Uri.
        final Uri uri = builder.build();
        new Thread(new Runnable() {

            @Override
            public void run() {
                Object data = null;
                JSONObject response = null;
                String error = null;
                try {
                    // Any failure, whether a network error, an error status thrown by
                    // getInputStream or a reply that is not a JSON object, lands in the catch and
                    // becomes onError.
                    response = new JSONObject(read(uri));
                    Object json = response.opt("data");
                    // data is set only when code is 0, data is present and a type was requested; a
                    // missing code counts as -1. For example, {"code":1,"msg":"bad"} yields null
                    // data but a response from which callers can read msg.
                    if (response.optInt("code", -1) == 0 && json != null && dataType != null) {
                        // A JSONObject request gets the raw value unconverted; any other type is
                        // produced by Gson from the value's JSON text.
                        data = dataType == JSONObject.class ? json : new Gson().fromJson(json.toString(), dataType);
                    }
                } catch (Exception e) {
                    // Only the exception's text reaches the callback.
                    error = e.toString();
                }
                // A null callback, which notifyPayResult allows, drops the result.
                if (callback != null) {
                    deliver(callback, data, response, error);
                }
            }

        }).start();
    }

    private static void deliver(final Callback callback, final Object data, final JSONObject response,
                                final String error) {
        AndroidUtils.runOnMainThread(new Runnable() {

            @Override
            public void run() {
                // An error takes precedence: even when the response was parsed, a later failure
                // converting data reports only onError.
                if (error != null) {
                    callback.onError(error);
                } else {
                    callback.onFinished(data, response);
                }
            }

        });
    }

    private static String read(Uri uri) throws Exception {
        // The endpoint is the URI without its query, and the encoded query becomes the POST body,
        // so the parameters are not part of the request URL.
        String url = uri.buildUpon().clearQuery().build().toString();
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(TIMEOUT);
        connection.setReadTimeout(TIMEOUT);
        // setDoOutput(true) makes HttpURLConnection send a POST instead of its default GET.
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = connection.getOutputStream()) {
            // The query is already percent-encoded, which matches the form-urlencoded content
            // type.
            out.write(uri.getEncodedQuery().getBytes("UTF-8"));
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Reads the whole reply into memory in 4 KB chunks, then decodes it as UTF-8.
        try (InputStream in = connection.getInputStream()) {
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                bytes.write(buffer, 0, n);
            }
        }
        return bytes.toString("UTF-8");
    }
}
