/*
 * Base for the plugins that ThirdSdkDispatcher loads. Subclasses implement init and pay, may
 * override login, switchAccount and the URI extras, and keep their settings in the protected
 * fields. The dispatcher fills offlineConfigMap right after obtaining the instance, and reads
 * mInitOnline to decide whether init first asks the server. The map2JSON helpers build JSON
 * objects from those offline settings.
 */
package com.lannoria.plugin.sdk;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.lannoria.common.AndroidUtils;
import com.lannoria.platform.LannoRiaApp;
import com.lannoria.platform.LannoRiaPlatform;
import com.lannoria.platform.config.CarrierType;
import com.lannoria.platform.model.ZenPayInfo;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 所有第三方SDK插件(ThirdPartySdk)的基类
 */
public abstract class ThirdSdkAdapter {
	/**
	 * Sent as sdkType by appendInitExtra.
	 */
	protected int mType;
	protected String mSdkName;
	/**
	 * When true, ThirdSdkDispatcher.init first requests init info from the server.
	 */
	protected boolean mInitOnline;
	protected CarrierType mCarrier;
	protected LannoRiaApp mApp = LannoRiaPlatform.getInstance().getApp();
	/**
	 * Set by ThirdSdkDispatcher from the config's offline section for this plugin's name; null
	 * when there is none.
	 */
	protected Map<String, String> offlineConfigMap;

	/** initInfo为null时插件使用离线配置 */
	public abstract void init(Context context, IPluginCallback pluginCallback,
			JSONObject initInfo);

	/* 没有账号的插件忽略登录和切换账号 */
	public void login(Context context, IPluginCallback pluginCallback) {
	}

	public void switchAccount(Context context, IPluginCallback pluginCallback) {
	}

	public abstract void pay(Context context, IPluginCallback pluginCallback,
			JSONObject payInfo, String cpOrderId, ZenPayInfo info);

	/**
	 * Default extra for the init request; an override replaces it unless it calls super.
	 */
	public void appendInitExtra(Uri.Builder uriBuilder) {
		uriBuilder.appendQueryParameter("sdkType", String.valueOf(mType));
	}

	public void appendPayExtra(Uri.Builder uriBuilder) {
	}

	/** map中有的key组成的JSON；map为null时为空JSON */
	protected JSONObject map2JSON(Map<String, String> map, String[] keys) {
		// Example: with keys {appId, appKey} and a map that holds only appId, the result is
		// {"appId": ...}; missing keys are skipped rather than written as null.
		JSONObject json = new JSONObject();
		for (String key : keys) {
			if (map != null && map.containsKey(key)) {
				put(json, key, map.get(key));
			}
		}
		return json;
	}

	/** 离线支付配置以商品id为key，值为计费点payCode */
	protected JSONObject map2JSON(Map<String, String> map, String[] keys,
			String goodsId) {
		// A goods id with no entry returns null. Example: with map {appId: x, 1001: p1}, keys
		// {appId} and goodsId "1001", the result is {appId: x, payCode: p1}.
		if (map == null || !map.containsKey(goodsId)) {
			return null;
		}
		return put(map2JSON(map, keys), "payCode", map.get(goodsId));
	}

	/**
	 * Wraps the checked JSONException so that calls can be chained; on failure the key is left out
	 * and the same object is returned.
	 */
	private static JSONObject put(JSONObject json, String key, String value) {
		try {
			json.put(key, value);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

	protected void showToast(final Context context, final String text,
			final boolean longTime) {
		// Null or empty text shows nothing; otherwise the toast is shown on the main thread, so
		// plugins may call this from any thread.
		if (TextUtils.isEmpty(text)) {
			return;
		}
		AndroidUtils.runOnMainThread(new Runnable() {

			@Override
			public void run() {
				Toast.makeText(context, text,
						longTime ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
			}

		});
	}
}
