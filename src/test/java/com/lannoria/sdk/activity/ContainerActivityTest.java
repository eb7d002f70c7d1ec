/*
 * Tests the switch-account screen, ContainerActivity, which the sdk plug-in's switchAccount starts
 * from the game. open replays that start intent through an ActivityController so the screen gets
 * the game's callback. top reads the fragment in R.id.rl_sdk, and logIn fakes a logged-in user by
 * writing user info and JSON into the platform app. The tests check which fragment opens, login
 * with validation and server refusal, entering the game or switching, back navigation, and that
 * the fragment stack survives recreation.
 */
package com.lannoria.sdk.activity;

import static com.lannoria.TestPlatform.server;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.lannoria.TestPlatform;
import com.lannoria.TestPlatform.Result;
import com.lannoria.platform.LannoRiaApp;
import com.lannoria.platform.LannoRiaPlatform;
import com.lannoria.platform.define.ZenErrorCode;
import com.lannoria.platform.model.ZenUserInfo;
import com.lannoria.plugin.sdk.ThirdSdkDispatcher;
import com.lannoria.sdk.R;
import com.lannoria.sdk.fragment.LoginFragment;
import com.lannoria.sdk.fragment.LogoutFragment;
import com.lannoria.sdk.util.AccountUtils;

import com.google.gson.Gson;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ContainerActivityTest {
    /**
     * Shared by every open() in a test, so every screen reports into the same callback.
     */
    private final Result result = new Result();
    private ActivityController<ContainerActivity> controller;

    @Before
    public void setUp() throws Exception {
        TestPlatform.setUp();
        server.addAccount("alice", "pw1");
    }

    /** Opens the screen as the game's switchAccount does. */
    private ContainerActivity open() {
        Activity game = Robolectric.setupActivity(Activity.class);
        new ThirdSdkDispatcher("sdk").switchAccount(game, result);
        // The intent the game tried to start is built into a real activity; setup() takes it
        // through create, start and resume.
        controller = Robolectric.buildActivity(ContainerActivity.class,
                shadowOf(game).getNextStartedActivity()).setup();
        return controller.get();
    }

    private Fragment top(ContainerActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.rl_sdk);
    }

    private void logIn(String name) {
        LannoRiaApp app = LannoRiaPlatform.getInstance().getApp();
        // Only the username is set; other ZenUserInfo fields stay at Gson's defaults.
        app.setUserInfo(new Gson().fromJson("{\"username\":\"" + name + "\"}", ZenUserInfo.class));
        app.setUserJson("{\"data\":{\"username\":\"" + name + "\"}}");
    }

    private void pressBack(ContainerActivity activity) {
        // Both halves of the key press are sent, as a real press would be.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    private void click(ContainerActivity activity, int id) {
        // The id must be in the view of the fragment now on top.
        top(activity).getView().findViewById(id).performClick();
    }

    @Test
    public void opensWithTheGamesCallbackAndTheRightFragment() {
        ContainerActivity activity = open();
        assertSame(result, activity.getSdkCallback());
        // No user is logged in after setUp, so the screen opens on the fragment with the login
        // form.
        assertTrue(top(activity) instanceof LogoutFragment);
        logIn("bob");
        assertTrue(top(open()) instanceof LoginFragment);
    }

    @Test
    public void logoutFragmentLogsIn() throws Exception {
        AccountUtils.saveAccount("alice", "wrong");
        // The pair is copied into the previous slot, which prefills the username field.
        AccountUtils.savePreviousRecentAccount();
        ContainerActivity activity = open();
        EditText username = (EditText) activity.findViewById(R.id.et_username);
        EditText password = (EditText) activity.findViewById(R.id.et_password);
        assertEquals("alice", username.getText().toString());

        // The latest login request is kept to prove that an empty password sends nothing new.
        Map<String, String> lastLogin = server.lastRequest("login");
        password.setText("");
        click(activity, R.id.btn_login);
        assertEquals(activity.getString(R.string.cysdk_account_empty), ShadowToast.getTextOfLatestToast());
        // The sleep gives time for a request to appear if one were sent.
        Thread.sleep(200);
        assertSame(lastLogin, server.lastRequest("login"));

        password.setText("wrong");
        click(activity, R.id.btn_login);
        // A refused login shows a toast, and it neither calls back nor closes the screen.
        TestPlatform.await(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(result.code);
        assertFalse(activity.isFinishing());

        password.setText("pw1");
        click(activity, R.id.btn_login);
        assertEquals(ZenErrorCode.SUCCEED, result.await().code);
        assertTrue(result.msg.contains("alice"));
        assertEquals("alice", LannoRiaPlatform.getInstance().getApp().getUserInfo().getUsername());
        // The accepted pair replaces the recent account, now with the right password.
        assertEquals("pw1", AccountUtils.getRecentAccount()[1]);
        assertEquals(activity.getString(R.string.cysdk_login_success, "alice"), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void loginFragmentEntersOrSwitches() throws Exception {
        logIn("bob");
        ContainerActivity activity = open();
        assertEquals(activity.getString(R.string.cysdk_current_account, "bob"),
                ((TextView) activity.findViewById(R.id.tv_username)).getText().toString());
        // Switching pushes the form fragment over the current-account fragment. Back pops it, and
        // a second back finishes the screen.
        click(activity, R.id.btn_switch_account);
        assertTrue(top(activity) instanceof LogoutFragment);
        pressBack(activity);
        assertTrue(top(activity) instanceof LoginFragment);
        pressBack(activity);
        assertTrue(activity.isFinishing());

        activity = open();
        // Entering the game reports the stored user JSON unchanged as the message and closes the
        // screen.
        click(activity, R.id.btn_enter_game);
        assertEquals(ZenErrorCode.SUCCEED, result.code);
        assertEquals(LannoRiaPlatform.getInstance().getApp().getUserJson(), result.msg);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void stackSurvivesRecreation() {
        logIn("bob");
        click(open(), R.id.btn_switch_account);
        // recreate destroys and rebuilds the activity, so the fragment manager must restore the
        // pushed fragment and its back stack.
        ContainerActivity activity = controller.recreate().get();
        assertTrue(top(activity) instanceof LogoutFragment);
        // onBackPressed is called directly here, not through pressBack's key events, and must
        // still pop back to the current-account fragment.
        activity.onBackPressed();
        assertTrue(top(activity) instanceof LoginFragment);
    }
}
