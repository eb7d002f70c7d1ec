/*
 * Drives the integration under Robolectric the way a game would. It creates an activity, makes it
 * the platform context and installs a logging listener on the web bridge. It then runs init, login
 * and pay through two plugins that are loaded by name. Each awaited step goes through call, so the
 * steps run strictly in order. The last web pay is not awaited; the test reads the URL that the
 * dialog it expects this pay to show has loaded.
 */
package com.lannoria.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.lannoria.TestPlatform;
import com.lannoria.platform.LannoRiaPlatform;
import com.lannoria.platform.LannoRiaPlatformBridge;
import com.lannoria.platform.define.ZenErrorCode;
import com.lannoria.platform.model.ZenPayInfo;
import com.lannoria.plugin.sdk.IPluginCallback;
import com.lannoria.plugin.sdk.ThirdSdkDispatcher;

import java.lang.reflect.Proxy;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The game's side: start the platform server stand-in first (see README). */
@RunWith(RobolectricTestRunner.class)
public class GameExample {

    /**
     * Wraps one plugin call so that call can supply the callback that records its result.
     */
    interface Step {
        void run(IPluginCallback callback);
    }

    /** Runs one job and prints what its callback gets. */
    private static void call(String job, Step step) throws Exception {
        // A one-element array lets the lambda, which may only capture effectively final locals,
        // store the code it received; TestPlatform.await is given the condition that this slot is
        // filled.
        ZenErrorCode[] done = new ZenErrorCode[1];
        step.run((code, msg) -> {
            System.out.println(job + ": " + code + " (" + code.getCode() + ") " + msg);
            done[0] = code;
        });
        TestPlatform.await(() -> done[0] != null);
    }

    @Test
    public void playTheGame() throws Exception {
        Activity game = Robolectric.setupActivity(Activity.class);
        // Must come before any dispatcher is built: ThirdSdkDispatcher's constructor reads the SDK
        // config from this context's assets, and RequestApi and ZenToast also read it.
        LannoRiaPlatform.getInstance().setContext(game);
        // the web page's requests for the game
        LannoRiaPlatformBridge.setListener((LannoRiaPlatformBridge.Listener) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{LannoRiaPlatformBridge.Listener.class},
                (proxy, method, args) -> {
                    // The proxy answers all three Listener methods the same way, by printing the
                    // method name and arguments; returning null suits them because they all return
                    // void.
                    System.out.println("bridge " + method.getName() + Arrays.toString(args));
                    return null;
                }));
        // Each name resolves to the class com.lannoria.<name>.ThirdPartySdk, and an unknown name
        // throws IllegalArgumentException here.
        ThirdSdkDispatcher sdk = new ThirdSdkDispatcher("sdk");
        ThirdSdkDispatcher mmsms = new ThirdSdkDispatcher("mmsms");
        ZenPayInfo goods = new ZenPayInfo();
        goods.setGoodsid(1001);
        goods.setNote("60 gold");

        call("sdk init", c -> sdk.init(game, c));
        call("sdk login", c -> sdk.login(game, c));
        call("mmsms init", c -> mmsms.init(game, c));
        call("mmsms pay", c -> mmsms.pay(game, c, null, "ORDER-1", goods));

        // Not wrapped in call, because its callback only prints; the next lines expect this pay to
        // have shown a dialog already.
        sdk.pay(game, (code, msg) -> System.out.println("web pay: " + code + " " + msg), null, null, goods);
        // Takes the first shown dialog's content view and expects the WebView to be its first
        // child.
        ViewGroup content = (ViewGroup) ShadowDialog.getShownDialogs().get(0).findViewById(android.R.id.content);
        System.out.println("web pay page: " + shadowOf((WebView) content.getChildAt(0)).getLastLoadedUrl());
    }
}
