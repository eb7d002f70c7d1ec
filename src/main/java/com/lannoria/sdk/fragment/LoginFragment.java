/*
 * Screen for a logged-in user that shows the account name. Entering the game reports success with
 * the stored login response and closes ContainerActivity. Switching account pushes LogoutFragment
 * onto the activity's FragmentStack.
 */
package com.lannoria.sdk.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lannoria.platform.LannoRiaApp;
import com.lannoria.platform.LannoRiaPlatform;
import com.lannoria.platform.define.ZenErrorCode;
import com.lannoria.sdk.R;
import com.lannoria.sdk.activity.ContainerActivity;
import com.lannoria.sdk.common.FragmentStack;

/**
 * 已登录时显示：进入游戏或切换账号
 */
public class LoginFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.cysdk_fragment_login, container, false);
        // The username line below needs getUserInfo to be non-null when this view is created.
        final LannoRiaApp app = LannoRiaPlatform.getInstance().getApp();
        ((TextView) view.findViewById(R.id.tv_username)).setText(
                getString(R.string.cysdk_current_account, app.getUserInfo().getUsername()));
        view.findViewById(R.id.btn_enter_game).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ContainerActivity activity = (ContainerActivity) getActivity();
                // The SDK callback may be null, and the activity finishes either way; the message
                // is the full login response JSON saved by LogoutFragment.
                if (activity.getSdkCallback() != null) {
                    activity.getSdkCallback().onFinished(ZenErrorCode.SUCCEED, app.getUserJson());
                }
                activity.finish();
            }

        });
        view.findViewById(R.id.btn_switch_account).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                FragmentStack stack = ((ContainerActivity) getActivity()).getStack();
                // The stack already holds this fragment, so the new one goes onto the back stack
                // and pop can return here.
                stack.replace(LogoutFragment.class, "Logout");
                stack.commit();
            }

        });
        return view;
    }
}
