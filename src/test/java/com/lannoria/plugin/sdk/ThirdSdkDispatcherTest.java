/*
 * Checks that each plug-in name given to ThirdSdkDispatcher reaches its own plug-in, and that the
 * SDK config's pay-type alias map gives that name back. For each MM name, init is fired without
 * waiting for its callback. Instead the test waits until the stub server's latest sdk_init request
 * carries the expected type. The plain "sdk" name is checked by its SUCCEED result and by alias 1.
 */
package com.lannoria.plugin.sdk;

import static com.lannoria.TestPlatform.server;
import static org.junit.Assert.*;

import android.content.Context;

import com.lannoria.TestPlatform;
import com.lannoria.TestPlatform.Result;
import com.lannoria.platform.LannoRiaPlatform;
import com.lannoria.platform.define.ZenErrorCode;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ThirdSdkDispatcherTest {

    @Test
    public void reachesEveryPluginByName() throws Exception {
        Context context = TestPlatform.setUp();
        Map<Integer, String> alias = LannoRiaPlatform.getInstance().getApp().getSDKConfig().getPayTypeAlias();
        String[] names = {"mm", "mmsms", "lwmm", "lwmmsms", "zhtymm", "zhtymmsms", "ldhdmm", "ldhdmmsms"};
        int[] types = {2, 33, 311, 301, 312, 302, 313, 303};
        for (int i = 0; i < names.length; i++) {
            new ThirdSdkDispatcher(names[i]).init(context, new Result());
            // type is copied into an effectively final local so the lambda below can capture it;
            // the loop variable i cannot be captured.
            int type = types[i];
            // each MM plug-in asks the server for init info under its own type
            TestPlatform.await(() -> server.lastRequest("sdk_init") != null
                    && String.valueOf(type).equals(server.lastRequest("sdk_init").get("sdkType")));
            assertEquals(names[i], alias.get(type));
        }
        Result result = new Result();
        new ThirdSdkDispatcher("sdk").init(context, result);
        assertEquals(ZenErrorCode.SUCCEED, result.await().code);
        assertEquals("sdk", alias.get(1));
    }
}
