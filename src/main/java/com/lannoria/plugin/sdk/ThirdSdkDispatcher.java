/*
 * Front for one plugin, found by name through reflection and its static getInstance, to which
 * every call is forwarded. Construction also attaches the plugin's offline config, so the platform
 * context must be set first. Only init adds logic: for plugins marked online, it fetches init info
 * from the server and passes the plugin either the returned data or null.
 */
package com.lannoria.plugin.sdk;

import android.content.Context;
import android.net.Uri;

import com.lannoria.platform.LannoRiaPlatform;
import com.lannoria.platform.model.ZenPayInfo;
import com.lannoria.platform.service.RequestApi;

import org.json.JSONObject;

/**
 * 按名字找到插件com.lannoria.&lt;sdkName&gt;.ThirdPartySdk并转发调用
 */
public class ThirdSdkDispatcher {
	private final ThirdSdkAdapter mAdapter;

	public ThirdSdkDispatcher(String sdkName) {
		try {
			// getInstance is invoked with a null receiver, as a static method; a missing class or
			// method, or a failing call, becomes IllegalArgumentException naming the sdk.
			mAdapter = (ThirdSdkAdapter) Class
					.forName("com.lannoria." + sdkName + ".ThirdPartySdk")
					.getMethod("getInstance").invoke(null);
		} catch (ReflectiveOperationException e) {
			throw new IllegalArgumentException("unknown sdk: " + sdkName, e);
		}
		// Assigned on every construction, even when the config has nothing for this name and the
		// value is null.
		mAdapter.offlineConfigMap = LannoRiaPlatform.getInstance().getApp()
				.getSDKConfig().getOfflineConfig(sdkName);
	}

	/** 需要在线初始化的插件先向服务器取初始化信息，取不到时使用离线配置 */
	public void init(final Context context, final IPluginCallback callback) {
		if (!mAdapter.mInitOnline) {
			mAdapter.init(context, callback, null);
			return;
		}
		new RequestApi().initSdk(mAdapter, new RequestApi.Callback() {

			@Override
			public <T> void onFinished(T data, JSONObject response) {
				// data is null when the server refused, so the plugin falls back to offline config
				// just as it does after a network error; a non-null value is a JSONObject because
				// initSdk requests that type.
				mAdapter.init(context, callback, (JSONObject) data);
			}

			@Override
			public void onError(String errorInfo) {
				mAdapter.init(context, callback, null);
			}

		});
	}

	public void login(Context context, IPluginCallback callback) {
		mAdapter.login(context, callback);
	}

	public void switchAccount(Context context, IPluginCallback callback) {
		mAdapter.switchAccount(context, callback);
	}

	public void pay(Context context, IPluginCallback callback,
			JSONObject payInfo, String cpOrderId, ZenPayInfo info) {
		mAdapter.pay(context, callback, payInfo, cpOrderId, info);
	}

	public void appendPayExtra(Uri.Builder uriBuilder) {
		mAdapter.appendPayExtra(uriBuilder);
	}
}
