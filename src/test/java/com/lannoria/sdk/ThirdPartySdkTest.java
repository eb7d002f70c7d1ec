/*
 * Tests the account plug-in named "sdk" against the stub server, with alice/pw1 registered before
 * each test. login waits for the callback, and loggedIn reads the username now held by the
 * platform app. The tests cover several paths: init reading the market channel and copying the
 * recent account to the previous slot, and a first login registering a guest with a backup of the
 * prefs in internal files. They also cover login with a saved account, restoring the prefs file
 * from that backup, the switch-account screen on refusal, and failure with no server.
 */
package com.lannoria.sdk;

import static com.lannoria.TestPlatform.server;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.lannoria.TestPlatform;
import com.lannoria.TestPlatform.Result;
import com.lannoria.common.FileUtils;
import com.lannoria.platform.LannoRiaPlatform;
import com.lannoria.platform.define.ZenErrorCode;
import com.lannoria.plugin.sdk.ThirdSdkDispatcher;
import com.lannoria.sdk.activity.ContainerActivity;
import com.lannoria.sdk.util.AccountUtils;
import com.lannoria.sdk.util.ExternalPrefsUtils;

import java.io.File;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ThirdPartySdkTest {
    private Application context;
    private ThirdSdkDispatcher sdk;

    @Before
    public void setUp() throws Exception {
        context = (Application) TestPlatform.setUp();
        server.addAccount("alice", "pw1");
        sdk = new ThirdSdkDispatcher("sdk");
    }

    private Result login() throws Exception {
        Result result = new Result();
        sdk.login(context, result);
        return result.await();
    }

    private String loggedIn() {
        return LannoRiaPlatform.getInstance().getApp().getUserInfo().getUsername();
    }

    @Test
    public void initReadsTheChannelAndKeepsThePreviousAccount() throws Exception {
        // The recent account saved before init is what init must copy into the previous slot.
        AccountUtils.saveAccount("alice", "pw1");
        Result result = new Result();
        sdk.init(context, result);
        assertEquals(ZenErrorCode.SUCCEED, result.await().code);
        assertEquals("365you", ThirdPartySdk.getInstance().getBaseInfo().getMarketChannel());
        assertArrayEquals(new String[]{"alice", "pw1"}, AccountUtils.getPreviousAccount());
    }

    @Test
    public void firstLoginRegistersAGuestAndBacksUpTheAccount() throws Exception {
        Result result = login();
        assertEquals(ZenErrorCode.SUCCEED, result.code);
        // result.msg is the server's JSON reply, and the guest's name is read from its data
        // object.
        String guest = new JSONObject(result.msg).getJSONObject("data").getString("username");
        assertEquals(guest, loggedIn());
        assertEquals(result.msg, LannoRiaPlatform.getInstance().getApp().getUserJson());
        // Only the username is checked, since the guest's password is not known to the test.
        assertEquals(guest, AccountUtils.getRecentAccount()[0]);
        assertEquals(String.format(context.getString(R.string.cysdk_login_success), guest),
                ShadowToast.getTextOfLatestToast());
        // Login also leaves a copy of the prefs named 365you_sdk.xml in internal files; the
        // restore test below sets up the same copy by hand.
        assertTrue(new File(context.getFilesDir(), "365you_sdk.xml").exists());
    }

    @Test
    public void loginUsesTheSavedAccount() throws Exception {
        AccountUtils.saveAccount("alice", "pw1");
        assertEquals(ZenErrorCode.SUCCEED, login().code);
        assertEquals("alice", loggedIn());
    }

    @Test
    public void loginRestoresTheBackupWhenThePrefsFileIsGone() throws Exception {
        AccountUtils.saveAccount("alice", "pw1");
        File prefs = ExternalPrefsUtils.getInstance().getSharedPrefsFile();
        // Here the backup is made by hand, then the external file is deleted and the store
        // reloaded, so only the backup still holds alice.
        FileUtils.copyFile(prefs, new File(context.getFilesDir(), "365you_sdk.xml"));
        prefs.delete();
        ExternalPrefsUtils.getInstance().init();
        assertEquals(ZenErrorCode.SUCCEED, login().code);
        assertEquals("alice", loggedIn());
        // The restore must also bring back the external file, not just the in-memory values.
        assertTrue(prefs.exists());
    }

    @Test
    public void refusedLoginOpensTheSwitchAccountScreen() throws Exception {
        // A wrong saved password makes the server refuse the automatic login.
        AccountUtils.saveAccount("alice", "wrong");
        // A real Activity is used so the started screen can be seen through its shadow; only that
        // start is awaited, not the callback.
        Activity game = Robolectric.setupActivity(Activity.class);
        sdk.login(game, new Result());
        TestPlatform.await(() -> shadowOf(game).peekNextStartedActivity() != null);
        Intent intent = shadowOf(game).getNextStartedActivity();
        assertEquals(ContainerActivity.class.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void unreachableServerGivesLoginFailure() throws Exception {
        TestPlatform.stopServer();
        Result result = login();
        assertEquals(ZenErrorCode.LOGIN_FAILURE, result.code);
        // The connection error text must contain "Connect"; the assert prints the message if it
        // does not.
        assertTrue(result.msg, result.msg.contains("Connect"));
    }
}
