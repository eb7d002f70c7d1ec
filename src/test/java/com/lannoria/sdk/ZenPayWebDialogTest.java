/*
 * Tests the web pay dialog that the "sdk" plug-in shows when pay is called without pay info. setUp
 * opens it for goods 1001 with a note. It then takes the ZenWebView as the first child of the
 * dialog's content view, along with the JavaScript interface registered on it, so tests can call
 * the page's bridge methods directly. The tests cover the loaded URL, the progress dialog and back
 * key, results reported by the page, paying through an MM plug-in with a report to the server, SMS
 * payment confirmed by a sent broadcast, and links or actions passed to the game.
 */
package com.lannoria.sdk;

import static com.lannoria.TestPlatform.server;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.lannoria.TestPlatform;
import com.lannoria.TestPlatform.Result;
import com.lannoria.common.view.ZenWebView;
import com.lannoria.platform.LannoRiaPlatformBridge;
import com.lannoria.platform.define.ZenErrorCode;
import com.lannoria.platform.model.ZenPayInfo;
import com.lannoria.plugin.sdk.ThirdSdkDispatcher;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSmsManager;

@RunWith(RobolectricTestRunner.class)
public class ZenPayWebDialogTest {
    /**
     * Shared by every callback the dialog makes in one test; a test expecting another callback
     * resets its code.
     */
    private final Result result = new Result();
    private final ZenPayInfo payInfo = new ZenPayInfo();
    private Activity game;
    private ZenPayWebDialog dialog;
    private ZenWebView webView;
    private ZenPayWebDialog.PayJavaScriptInterface page;

    @Before
    public void setUp() throws Exception {
        TestPlatform.setUp();
        game = Robolectric.setupActivity(Activity.class);
        payInfo.setGoodsid(1001);
        payInfo.setNote("60 gold");
        // With no pay info, the sdk plug-in shows the web pay dialog, which must be the first
        // dialog shown.
        new ThirdSdkDispatcher("sdk").pay(game, result, null, null, payInfo);
        dialog = (ZenPayWebDialog) ShadowDialog.getShownDialogs().get(0);
        // The web view must be the first child of the dialog's content view; the cast fails if the
        // layout wraps it.
        webView = (ZenWebView) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        page = (ZenPayWebDialog.PayJavaScriptInterface) shadowOf(webView)
                .getJavascriptInterface(ZenWebView.JS_INTERFACE);
    }

    @Test
    public void payOpensThePayPageAndCloses() {
        String url = shadowOf(webView).getLastLoadedUrl();
        // The note is URL-encoded, so the space becomes %20, and the channel and package come
        // last.
        assertTrue(url, url.startsWith("http://127.0.0.1:18365/goto_web_pay?goodsid=1001&note=60%20gold"));
        assertTrue(url, url.endsWith("&channel=365you&package=com.lannoria.sdk"));
        // The latest dialog is the loading indicator shown while the page loads.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        // Only the finished page load hides the progress dialog.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, url);
        assertFalse(progress.isShowing());
        webView.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void pageReportsWebPayResults() {
        // The page's JSON passes through unchanged as the message, and the callback fires
        // synchronously, so no await is needed.
        page.onPaySucceed("{\"code\":0}");
        assertEquals(ZenErrorCode.SUCCEED, result.code);
        assertEquals("{\"code\":0}", result.msg);
        // A later report overwrites the same Result, so the dialog may call back more than once.
        page.onPayFailed("refused");
        assertEquals(ZenErrorCode.WEB_PAY_FAILURE, result.code);
        assertEquals("refused", result.msg);
    }

    @Test
    public void paySdkReportsAndPaysThroughThePlugin() throws Exception {
        Result init = new Result();
        // The mmsms plug-in is initialised first because type 33 below routes the order to it;
        // ThirdSdkDispatcherTest shows that 33 is mmsms in the alias map.
        new ThirdSdkDispatcher("mmsms").init(game, init);
        init.await();
        // The JSON carries the payment id for the report and the plug-in's pay info.
        page.onPaySDK(33, "{\"paymentId\":\"W1\",\"payInfo\":{\"payCode\":\"30000888800101\",\"codeNum\":1}}");
        // Paying through the plug-in clears the note on the shared ZenPayInfo.
        assertNull(payInfo.getNote());
        // The billing code is still ORDER_FAILURE from setUp, so the plug-in reports a failure.
        assertEquals(ZenErrorCode.SDK_PAY_FAILURE, result.await().code);
        // The report may arrive after the callback, so the test waits for the request with this
        // payment id.
        TestPlatform.await(() -> server.lastRequest("pay_result") != null
                && "W1".equals(server.lastRequest("pay_result").get("paymentId")));
        Map<String, String> report = server.lastRequest("pay_result");
        assertEquals("33", report.get("payType"));
        // The report's code is SDK_PAY's numeric code, not the failure code the game received.
        assertEquals(String.valueOf(ZenErrorCode.SDK_PAY.getCode()), report.get("code"));
        assertEquals("3.1.7", report.get("mmSdkVersion"));
    }

    @Test
    public void paySmsSendsToTheGateway() throws Exception {
        // An empty gateway number is refused at once, and no SMS is sent.
        page.onPaySMS(33, "{\"number\":\"\",\"message\":\"PAY 1001\"}");
        assertEquals(ZenErrorCode.SDK_PAY_ILLEGAL_ARGUMENT, result.code);
        ShadowSmsManager sms = shadowOf(android.telephony.SmsManager.getDefault());
        assertNull(sms.getLastSentTextMessageParams());

        // RESULT_OK must give SUCCEED, and any other result code (1 here) must give
        // SDK_PAY_FAILURE.
        for (int code : new int[]{Activity.RESULT_OK, 1}) {
            page.onPaySMS(33, "{\"number\":\"10658000\",\"message\":\"PAY 1001\"}");
            ShadowSmsManager.TextSmsParams sent = sms.getLastSentTextMessageParams();
            assertEquals("10658000", sent.getDestinationAddress());
            assertEquals("PAY 1001", sent.getText());
            // The saved intent of the sent PendingIntent is replayed as an ordered broadcast with
            // the chosen result code, imitating the radio's delivery report.
            Intent intent = shadowOf(sent.getSentIntent()).getSavedIntent();
            game.sendOrderedBroadcast(intent, null, null, null, code, null, null);
            // Clearing code makes await wait for this broadcast's callback instead of returning
            // the previous result.
            result.code = null;
            result.await();
            assertEquals(code == Activity.RESULT_OK ? ZenErrorCode.SUCCEED : ZenErrorCode.SDK_PAY_FAILURE, result.code);
        }
    }

    @Test
    public void pageReachesTheSystemAndTheGame() throws Exception {
        // The URL is opened with ACTION_VIEW from the application, which the test waits to see.
        page.onAndroidProtocol("http://127.0.0.1/news");
        TestPlatform.await(() -> shadowOf(game.getApplication()).peekNextStartedActivity() != null);
        Intent view = shadowOf(game.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://127.0.0.1/news", view.getDataString());

        List<String> calls = new ArrayList<>();
        // With no listener set, the action is dropped without error and is never recorded later.
        page.onAndroidAction(1, "a");
        // The proxy records every listener call as its method name plus arguments, for example
        // onAction[2, b].
        LannoRiaPlatformBridge.setListener((LannoRiaPlatformBridge.Listener) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{LannoRiaPlatformBridge.Listener.class},
                (proxy, method, args) -> calls.add(method.getName() + Arrays.toString(args))));
        page.onAndroidAction(2, "b");
        page.onAndroidEvent(3, "c");
        page.onAndroidPay("d");
        // The listener is set statically, so it is cleared here to keep it out of later tests.
        LannoRiaPlatformBridge.setListener(null);
        assertEquals(List.of("onAction[2, b]", "onEvent[3, c]", "onPay[d]"), calls);
    }
}
