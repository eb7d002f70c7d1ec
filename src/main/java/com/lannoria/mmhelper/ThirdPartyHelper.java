/*
 * Connects the plugin adapter to the MM purchase SDK. init checks the app credentials, configures
 * the shared Purchase object and reports the SDK's init result. pay then places an order through
 * that stored Purchase and turns the billing code into a ZenErrorCode, so init must run before
 * pay.
 */
package com.lannoria.mmhelper;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.lannoria.platform.config.CarrierType;
import com.lannoria.platform.define.ZenErrorCode;
import com.lannoria.platform.model.ZenPayInfo;
import com.lannoria.plugin.sdk.IPluginCallback;
import com.lannoria.plugin.sdk.ThirdSdkAdapter;

import java.util.HashMap;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;
import mm.purchasesdk.core.PurchaseCode;

import org.json.JSONObject;

public class ThirdPartyHelper extends ThirdSdkAdapter {
	/**
	 * Assigned only in init, and pay calls order on it.
	 */
	private Purchase purchase;

	public ThirdPartyHelper() {
		// Subclass constructors run after this one, so their mType replaces 33 while the name,
		// online-init flag and carrier stay.
		mType = 33;
		mSdkName = "MM_SMS";
		mInitOnline = true;
		mCarrier = CarrierType.MOBILE;
	}

	@Override
	public void init(Context context, final IPluginCallback pluginCallback,
			JSONObject initInfo) {
		// The order matters: indices 0, 1 and 2 are read below.
		String[] keyArray = { "appId", "appKey", "skin" };
		if (initInfo == null) {
			// With no online init info, the same keys are taken from offlineConfigMap.
			initInfo = map2JSON(offlineConfigMap, keyArray);
		}

		String appId = initInfo.optString(keyArray[0]);
		String appKey = initInfo.optString(keyArray[1]);

		// optString yields an empty string for a missing key, so an absent id or key is rejected
		// here before the SDK is touched.
		if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey)) {
			pluginCallback.onFinished(ZenErrorCode.SDK_INIT_ILLEGAL_ARGUMENT,
					null);
			return;
		}

		purchase = Purchase.getInstance();
		try {
			purchase.setAppInfo(appId, appKey,
					initInfo.optInt(keyArray[2], 1));
			purchase.init(context, new OnPurchaseListener() {

				@Override
				public void onInitFinish(String code) {
					// Only the exact code "1010000" counts as success; any other code becomes an
					// init error, and the reason text is passed either way.
					ZenErrorCode eCode = "1010000".equals(code) ? ZenErrorCode.SUCCEED
							: ZenErrorCode.SDK_INIT_ILLEGAL_ARGUMENT;
					pluginCallback.onFinished(eCode,
							PurchaseCode.getReason(code));
				}

				@Override
				public void onBillingFinish(String code,
						HashMap result) {
				}

				@Override
				public void onUnsubscribeFinish(String code) {

				}

				@Override
				public void onQueryFinish(String code,
						HashMap result) {

				}

				@Override
				public void onBeforeDownload() {

				}

				@Override
				public void onBeforeApply() {

				}

				@Override
				public void onAfterDownload() {

				}

				@Override
				public void onAfterApply() {

				}
			});
		} catch (Exception e) {
			// The plugin callback is not called on this path.
			e.printStackTrace();
		}
	}

	@Override
	public void appendInitExtra(Uri.Builder uriBuilder) {
		super.appendInitExtra(uriBuilder);
		uriBuilder.appendQueryParameter("mmSdkVersion", "3.1.7");
	}

	@Override
	public void appendPayExtra(Uri.Builder uriBuilder) {
		// Unlike appendInitExtra, this does not call super, so only the version parameter is
		// added.
		uriBuilder.appendQueryParameter("mmSdkVersion", "3.1.7");
	}

	@Override
	public void pay(Context context, final IPluginCallback pluginCallback,
			JSONObject payInfo, String cpOrderId, ZenPayInfo info) {
		if (payInfo == null) {
			String[] keyArray = { "codeNum", "notifyUrl" };
			// The goods id is passed along with the keys codeNum and notifyUrl when offline config
			// is used.
			payInfo = map2JSON(offlineConfigMap, keyArray,
					String.valueOf(info.getGoodsid()));
		}
		// This also catches a null result from map2JSON.
		if (TextUtils.isEmpty(cpOrderId) || payInfo == null) {
			pluginCallback.onFinished(ZenErrorCode.SDK_PAY_ILLEGAL_ARGUMENT,
					null);
			return;
		}

		String payCode = payInfo.optString("payCode");
		if (TextUtils.isEmpty(payCode)) {
			pluginCallback.onFinished(ZenErrorCode.SDK_PAY_ILLEGAL_ARGUMENT,
					null);
			return;
		}
		String marketChannel = mApp.getBaseInfo().getMarketChannel();
		// If the channel is null, equals returns false and the toast is shown.
		boolean normalApp = !"000000000000".equals(marketChannel);
		try {
			// The quantity comes from codeNum and defaults to 1.
			purchase.order(context, payCode,
					payInfo.optInt("codeNum", 1), cpOrderId, false,
					new OnPurchaseListener() {

						/* 计费结算回调 */
						@Override
						public void onBillingFinish(String code, HashMap result) {
							ZenErrorCode errorCode;
							switch (code) {
							/* 购买结果 */
							case "1020000":
							case "1030000":
							case "1090003":
								errorCode = ZenErrorCode.SUCCEED;
								break;
							case "1090002":
								errorCode = ZenErrorCode.SDK_PAY_CANCEL;
								break;
							default:
								errorCode = ZenErrorCode.SDK_PAY_FAILURE;
								break;
							}
							pluginCallback.onFinished(errorCode,
									PurchaseCode.getReason(code));
						}

						/* 初始化SDK回调 */
						@Override
						public void onInitFinish(String code) {

						}

						/* 退订结果回调 */
						@Override
						public void onUnsubscribeFinish(String code) {

						}

						/* 查询订购关系接口回调 */
						@Override
						public void onQueryFinish(String code, HashMap result) {

						}

						@Override
						public void onBeforeApply() {

						}

						@Override
						public void onBeforeDownload() {

						}

						@Override
						public void onAfterApply() {

						}

						@Override
						public void onAfterDownload() {

						}

					});
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The toast runs as soon as order returns, before the billing result reaches the listener,
		// and it also runs after a caught exception.
		if (normalApp) {
			showToast(context, info.getNote(), true);
		}
	}
}
