/*
 * Serves as the platform's own SDK adapter. init builds the base info and records the previous
 * recent account. login tries, in order, the stored recent account, an account restored from a
 * backup of the external prefs file, and finally a request with no credentials. A login that
 * returns no user opens ContainerActivity through switchAccount. pay builds the web-pay URL and
 * hands the whole flow to ZenPayWebDialog.
 */
package com.lannoria.sdk;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.lannoria.common.AndroidUtils;
import com.lannoria.common.FileUtils;
import com.lannoria.common.view.ZenToast;
import com.lannoria.platform.define.ZenErrorCode;
import com.lannoria.platform.model.ZenPayInfo;
import com.lannoria.platform.model.ZenUserInfo;
import com.lannoria.platform.service.RequestApi;
import com.lannoria.platform.service.RequestId;
import com.lannoria.plugin.sdk.IPluginCallback;
import com.lannoria.plugin.sdk.ThirdSdkAdapter;
import com.lannoria.sdk.activity.ContainerActivity;
import com.lannoria.sdk.common.ActivityCallbackManager;
import com.lannoria.sdk.common.SdkBaseInfo;
import com.lannoria.sdk.common.SdkInitHelper;
import com.lannoria.sdk.util.AccountUtils;
import com.lannoria.sdk.util.ExternalPrefsUtils;

import java.io.File;

import org.json.JSONObject;

/**
 * 接管第三方SDK的初始化/登录/切换账号/充值等一系列操作
 */
public class ThirdPartySdk extends ThirdSdkAdapter {

    /**
     * Intent extra key that carries the id of the callback parked by switchAccount;
     * ContainerActivity reads it back.
     */
    public static final String CALLBACK_ID = "callback_id";

    /**
     * Set only by init, so getBaseInfo returns null until init has run.
     */
    private SdkBaseInfo baseInfo;

    private static ThirdPartySdk sInstance;

    /**
     * Creates the shared instance lazily; synchronized so two concurrent first calls cannot create
     * two instances.
     */
    public synchronized static ThirdPartySdk getInstance() {
        if (sInstance == null) {
            sInstance = new ThirdPartySdk();
        }
        return sInstance;
    }

    public ThirdPartySdk() {
        mType = 1;
        mSdkName = "ZEN_GAME";
    }

    @Override
    public void init(Context context, IPluginCallback callback, JSONObject sdkInitInfo) {
        // 初始化基本信息
        baseInfo = new SdkInitHelper().buildBaseInfo(context);

        AccountUtils.savePreviousRecentAccount();

        // init never reports failure; it always signals SUCCEED with no payload after the two
        // steps above.
        callback.onFinished(ZenErrorCode.SUCCEED, null);
    }

    @Override
    public void login(final Context context, final IPluginCallback callback) {
        super.login(context, callback);

        // A copy of the external prefs file in private storage. It is refreshed after every
        // successful login and copied back when no recent account is stored.
        final File backupFile = new File(context.getFilesDir(), "365you_sdk.xml");

        // Read before the request is made; element 0 is passed as the username and element 1 as
        // the password.
        final String[] recentAccount = AccountUtils.getRecentAccount();

        RequestApi.Callback requestCallback = new RequestApi.Callback() {

            @Override
            public <T> void onFinished(T data, JSONObject response) {

                // A null result is treated as "no logged-in user": the account screen opens and
                // takes over the same callback.
                if (data == null) {
                    switchAccount(context, callback);
                } else {
                    ZenUserInfo userInfo = (ZenUserInfo)data;

                    // Stores the credentials that were sent when they existed; otherwise it stores
                    // the ones the server returned, e.g. after the credential-less request.
                    if (recentAccount != null) {
                        AccountUtils.saveAccount(recentAccount[0], recentAccount[1]);
                    } else {
                        AccountUtils.saveAccount(
                                userInfo.getUsername(),
                                userInfo.getPassword());
                    }

                    ZenToast.showToast(String.format(context.getString(R.string.cysdk_login_success),
                            userInfo.getUsername()));

                    // The user is stored on the app before the callback fires, so callback code
                    // can already read it.
                    mApp.setUserInfo(userInfo);
                    mApp.setUserJson(response.toString());

                    callback.onFinished(ZenErrorCode.SUCCEED, response.toString());

                    // The backup is refreshed only when the prefs file exists, so a missing file
                    // never replaces a good backup.
                    if (ExternalPrefsUtils.getInstance().isSharedPrefsFileExists()) {
                        FileUtils.copyFile(ExternalPrefsUtils.getInstance().getSharedPrefsFile(), backupFile);
                    }
                }
            }
            @Override
            public void onError(String errorInfo) {
                // Request errors go straight to the caller as LOGIN_FAILURE; there is no retry and
                // no account screen.
                callback.onFinished(ZenErrorCode.LOGIN_FAILURE, errorInfo);
            }

        };

        if (recentAccount != null) {
            new RequestApi().login(context, false, recentAccount[0], recentAccount[1], null/*captcha*/, requestCallback);
        } else {
            if (backupFile.exists()) {
                File file = ExternalPrefsUtils.getInstance().getSharedPrefsFile();
                // Creates the parent directories so the copy has somewhere to write when the prefs
                // file is gone.
                if (!file.exists()) {
                    File parent = file.getParentFile();
                    if (parent != null) {
                        parent.mkdirs();
                    }
                }

                FileUtils.copyFile(backupFile, file);

                // Re-initialised so the restored contents are the ones the next getRecentAccount
                // sees.
                ExternalPrefsUtils.getInstance().init();
                String[] restoredAccount = AccountUtils.getRecentAccount();
                if (restoredAccount != null) {
                    new RequestApi().login(context, false, restoredAccount[0], restoredAccount[1], null/*captcha*/, requestCallback);
                } else {
                    // The backup existed but held no account, so this falls back to the same
                    // request as when no backup exists.
                    new RequestApi().login(context, true, null, null, null/*captcha*/, requestCallback);
                }
            } else {
                new RequestApi().login(context, true, null, null, null/*captcha*/, requestCallback);
            }
        }
    }

    @Override
    public void switchAccount(final Context context, final IPluginCallback callback) {
        super.switchAccount(context, callback);

        // The launch is posted to the main thread, whichever thread called this.
        AndroidUtils.runOnMainThread(new Runnable() {

            @Override
            public void run() {
                Intent intent = new Intent(context, ContainerActivity.class);
                // A callback cannot travel in an Intent, so it is parked under a long id and only
                // the id goes in the extra.
                long id = ActivityCallbackManager.addCallback(callback);
                intent.putExtra(CALLBACK_ID, id);
                context.startActivity(intent);
            }

        });
    }

    @Override
    public void pay(final Context context, final IPluginCallback callback, JSONObject sdkPayInfo,
                    String paymentId, final ZenPayInfo payInfo) {
        RequestApi requestApi = new RequestApi();
        // The URL is built from the GOTO_WEB_PAY endpoint, then the order fields from payInfo,
        // then the app parameters; appendApp returns the finished string.
        Uri.Builder builder = requestApi.build(RequestId.GOTO_WEB_PAY);
        requestApi.append(builder, payInfo);
        String url = requestApi.appendApp(builder);

        // From here the dialog reports the result; sdkPayInfo and paymentId are not used on this
        // path.
        ZenPayWebDialog dialog = new ZenPayWebDialog(context, url, payInfo, callback);
        dialog.show();
    }

    public SdkBaseInfo getBaseInfo() {
        return baseInfo;
    }

}
