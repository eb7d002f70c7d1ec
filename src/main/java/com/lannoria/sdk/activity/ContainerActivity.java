/*
 * Transparent, title-less activity launched by switchAccount to host the login and logout
 * fragments. onCreate takes back the callback parked under the id extra and builds a FragmentStack
 * on R.id.rl_sdk. The first fragment depends on whether the app holds user info. Fragments reach
 * the stack and the callback through the getters. Back pops the stack before the activity closes,
 * and touches outside the window are swallowed on every API level.
 */
package com.lannoria.sdk.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;

import com.lannoria.platform.LannoRiaPlatform;
import com.lannoria.plugin.sdk.IPluginCallback;
import com.lannoria.sdk.R;
import com.lannoria.sdk.ThirdPartySdk;
import com.lannoria.sdk.common.ActivityCallbackManager;
import com.lannoria.sdk.common.FragmentStack;
import com.lannoria.sdk.fragment.LoginFragment;
import com.lannoria.sdk.fragment.LogoutFragment;

/**
 * 显示登陆/登出菜单的容器Activity
 */
public class ContainerActivity extends FragmentActivity {

    /**
     * Set to null in onDestroy, so getStack returns null after destruction.
     */
    private FragmentStack stack;
    /**
     * Stays null when the intent has no id extra or the id is no longer registered.
     */
    private IPluginCallback sdkCallback;

    @Override
    public void onBackPressed() {
        // The default back handling, which finishes the activity, runs only when pop reports that
        // nothing was popped.
        if (!stack.pop(true)) {
            super.onBackPressed();
        }
    }

    @Override
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before setContentView; requesting a window feature after content is added
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // Stops outside touches from finishing the activity on API 11 and later; onTouchEvent
            // does the same for older versions.
            setFinishOnTouchOutside(false);
        }
        setContentView(R.layout.cysdk_activity_container);
        initFragmentStack(savedInstanceState);

        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra gives 0. Removing the callback means each id hands out its callback
            // only once.
            long id = intent.getLongExtra(ThirdPartySdk.CALLBACK_ID, 0);
            if (ActivityCallbackManager.isCallbackExist(id)) {
                sdkCallback = ActivityCallbackManager.removeCallback(id);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, so the platform's context follows this activity whenever it
        // returns to the front.
        LannoRiaPlatform.getInstance().setContext(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stack = null;
    }

    private void initFragmentStack(Bundle savedInstanceState) {
        stack = FragmentStack.forContainer(this, R.id.rl_sdk, new FragmentStack.Callback() {

                    @Override
                    public void onStackChanged(int stackSize, Fragment topFragment) {
                    }
                });
        if (savedInstanceState == null) {
            // With no user info the first screen is LogoutFragment; otherwise it is LoginFragment.
            if (LannoRiaPlatform.getInstance().getApp().getUserInfo() == null) {
                stack.replace(LogoutFragment.class, "Logout");
            } else {
                stack.replace(LoginFragment.class, "Login");
            }
            stack.commit();
        } else {
            // After recreation the saved fragments are restored, not rebuilt, so the first-screen
            // choice is not made again.
            stack.restoreState(savedInstanceState);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saved before super so the stack state is part of the bundle the framework stores.
        stack.saveState(outState);
        super.onSaveInstanceState(outState);
    }

    public FragmentStack getStack() {
        return stack;
    }

    public IPluginCallback getSdkCallback() {
        return sdkCallback;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN outside the window is consumed, and only below API 11; all other events
        // go to the default handling.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB && event.getAction() == MotionEvent.ACTION_DOWN) {
            if (isOutOfBounds(this, event)) {
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    private boolean isOutOfBounds(Activity context, MotionEvent event) {
        final int x = (int) event.getX();
        final int y = (int) event.getY();
        final int slop = ViewConfiguration.get(context)
                .getScaledWindowTouchSlop();
        final View decor = context.getWindow().getDecorView();
        // Outside means beyond the decor by more than the touch slop. E.g. with slop 8 and a
        // 480-wide decor, x from -8 to 488 counts as inside.
        return (x < -slop) || (y < -slop)
                || (x > (decor.getWidth() + slop))
                || (y > (decor.getHeight() + slop));
    }

    /**
     * Stored for the getter and setter only; nothing else in this class reads it.
     */
    private boolean logoutTextChanged;
    public boolean isLogoutTextChanged() {
        return logoutTextChanged;
    }

    public void setLogoutTextChanged(boolean logoutTextChanged) {
        this.logoutTextChanged = logoutTextChanged;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only back-key down events reach the default handling. Every other key returns false
        // without calling super.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            return super.onKeyDown(keyCode, event);
        }
        return false;

    }

}
