/*
 * Login form that prefills the last saved account, requires both fields, and sends a non-quick
 * login with no captcha. On success it saves the account and stores the parsed user and the raw
 * response in LannoRiaApp. It then reports to ContainerActivity's SDK callback and closes the
 * activity. A refusal or a network error only shows a toast.
 */
package com.lannoria.sdk.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.lannoria.common.view.ZenToast;
import com.lannoria.platform.LannoRiaApp;
import com.lannoria.platform.LannoRiaPlatform;
import com.lannoria.platform.define.ZenErrorCode;
import com.lannoria.platform.model.ZenUserInfo;
import com.lannoria.platform.service.RequestApi;
import com.lannoria.sdk.R;
import com.lannoria.sdk.activity.ContainerActivity;
import com.lannoria.sdk.util.AccountUtils;

import org.json.JSONObject;

/**
 * 未登录时显示：输入账号密码登录
 */
public class LogoutFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.cysdk_fragment_logout, container, false);
        final EditText username = (EditText) view.findViewById(R.id.et_username);
        final EditText password = (EditText) view.findViewById(R.id.et_password);
        // Holds the username at index 0 and the password at index 1; null when no account has been
        // saved.
        String[] previous = AccountUtils.getPreviousAccount();
        if (previous != null) {
            username.setText(previous[0]);
            password.setText(previous[1]);
        }
        view.findViewById(R.id.btn_login).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                login(username.getText().toString(), password.getText().toString());
            }

        });
        return view;
    }

    private void login(final String username, final String password) {
        // Empty fields stop the login before any request is made, with only a toast shown.
        if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
            ZenToast.showToast(getString(R.string.cysdk_account_empty));
            return;
        }
        new RequestApi().login(getActivity(), false, username, password, null/*captcha*/, new RequestApi.Callback() {

            @Override
            public <T> void onFinished(T data, JSONObject response) {
                // Looked up when the reply arrives on the main thread, so it can be null if the
                // fragment has been detached in the meantime.
                ContainerActivity activity = (ContainerActivity) getActivity();
                // Null data means the server refused, because code was not 0 or data was missing;
                // response is non-null here, since parse failures go to onError, and its msg is
                // shown.
                if (data == null) {
                    ZenToast.showToast(response.optString("msg"));
                } else if (activity != null) {
                    AccountUtils.saveAccount(username, password);
                    LannoRiaApp app = LannoRiaPlatform.getInstance().getApp();
                    app.setUserInfo((ZenUserInfo) data);
                    // The whole response JSON, not just its data, is stored; LoginFragment returns
                    // it when the user enters the game.
                    app.setUserJson(response.toString());
                    // String.format fills the username into the resource's format string.
                    ZenToast.showToast(String.format(getString(R.string.cysdk_login_success), username));
                    if (activity.getSdkCallback() != null) {
                        activity.getSdkCallback().onFinished(ZenErrorCode.SUCCEED, response.toString());
                    }
                    activity.finish();
                }
            }

            @Override
            public void onError(String errorInfo) {
                // errorInfo is RequestApi's exception text, shown as it is.
                ZenToast.showToast(errorInfo);
            }

        });
    }
}
