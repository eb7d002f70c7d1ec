/*
 * Shared test fixture. setUp points the platform singleton at the Robolectric application and
 * clears its user and base info, the latter by reflection on a private field. It then reloads the
 * external prefs from disk, resets the billing code to unpaid, and starts the stub server only if
 * none is running. await drains the main looper until a condition holds, and Result records the
 * last callback so tests can wait on it.
 */
package com.lannoria;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.lannoria.platform.LannoRiaApp;
import com.lannoria.platform.LannoRiaPlatform;
import com.lannoria.platform.define.ZenErrorCode;
import com.lannoria.plugin.sdk.IPluginCallback;
import com.lannoria.sdk.util.ExternalPrefsUtils;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import mm.purchasesdk.Purchase;
import mm.purchasesdk.core.PurchaseCode;
import org.robolectric.RuntimeEnvironment;
import stub.PlatformServer;

/** Gives each test a fresh platform (Robolectric keeps statics) and the stub server. */
public class TestPlatform {
    public static PlatformServer server;

    public static Context setUp() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        LannoRiaPlatform.getInstance().setContext(context);
        LannoRiaApp app = LannoRiaPlatform.getInstance().getApp();
        app.setUserInfo(null);
        app.setUserJson(null);
        Field baseInfo = LannoRiaApp.class.getDeclaredField("baseInfo");
        baseInfo.setAccessible(true);
        // Renaming the private baseInfo field makes getDeclaredField throw NoSuchFieldException
        // here, which fails every test.
        baseInfo.set(app, null);
        ExternalPrefsUtils.getInstance().init();
        Purchase.setBillingCodeForTest(PurchaseCode.ORDER_FAILURE);
        // An existing server is reused without any reset, so accounts and requests recorded by
        // earlier tests remain; tests therefore look only at the latest request.
        if (server == null) {
            server = new PlatformServer(PlatformServer.defaultPort());
        }
        return context;
    }

    /** Runs the main looper until done. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        // Ten-second deadline. Idling runs the callbacks posted to the main looper, and the short
        // sleep lets work on other threads make progress.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
    }

    /** The next setUp starts it again. */
    public static void stopServer() {
        server.stop();
        server = null;
    }

    public static class Result implements IPluginCallback {
        /**
         * code is volatile and written after msg, so once await sees a non-null code, the msg set
         * by the same call is visible too.
         */
        public volatile ZenErrorCode code;
        public String msg;

        @Override
        public void onFinished(ZenErrorCode code, String msg) {
            this.msg = msg;
            this.code = code;
        }

        /**
         * Returns on the first result only; to wait for another callback, a test must first set
         * code back to null.
         */
        public Result await() throws InterruptedException {
            TestPlatform.await(() -> code != null);
            return this;
        }
    }
}
