/*
 * Sends one SMS payment and reports through the callback when the system delivers the send result.
 * pay first rejects an empty gateway number. It then registers a one-shot receiver for a private
 * sent action and hands SmsManager a broadcast PendingIntent for that action, through which the
 * receiver learns the outcome.
 */
package com.lannoria.plugin.pay;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.telephony.SmsManager;
import android.text.TextUtils;

import com.lannoria.platform.define.ZenErrorCode;
import com.lannoria.platform.model.ZenPayInfo;
import com.lannoria.platform.model.pay.SMSPayType;
import com.lannoria.plugin.sdk.IPluginCallback;

/**
 * 短信支付：向网关号码发送短信，按发送结果回调
 */
public class SMSPayHelper {
	private static final String ACTION_SMS_SENT = "com.lannoria.plugin.pay.SMS_SENT";

	private final Context mContext;
	private final ZenPayInfo mPayInfo;
	private final IPluginCallback mCallback;
	private final SMSPayType mPayType;

	public SMSPayHelper(Context context, ZenPayInfo payInfo,
			IPluginCallback callback, SMSPayType payType) {
		// The application context is kept so that the registered receiver is not tied to one
		// activity's lifetime.
		mContext = context.getApplicationContext();
		mPayInfo = payInfo;
		mCallback = callback;
		mPayType = payType;
	}

	public void pay() {
		if (TextUtils.isEmpty(mPayType.getNumber())) {
			mCallback.onFinished(ZenErrorCode.SDK_PAY_ILLEGAL_ARGUMENT, null);
			return;
		}
		BroadcastReceiver receiver = new BroadcastReceiver() {

			@Override
			public void onReceive(Context context, Intent intent) {
				// Unregisters itself on the first result, so each pay call reports at most once.
				context.unregisterReceiver(this);
				// RESULT_OK means the SMS left the device; any other code is reported as text, so
				// a result code of 1 gives "sms result 1".
				if (getResultCode() == Activity.RESULT_OK) {
					mCallback.onFinished(ZenErrorCode.SUCCEED, mPayInfo.getNote());
				} else {
					mCallback.onFinished(ZenErrorCode.SDK_PAY_FAILURE,
							"sms result " + getResultCode());
				}
			}

		};
		IntentFilter filter = new IntentFilter(ACTION_SMS_SENT);
		// From API 33 the receiver is registered as not exported, so broadcasts from other apps do
		// not reach it.
		if (Build.VERSION.SDK_INT >= 33) {
			mContext.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			mContext.registerReceiver(receiver, filter);
		}
		// setPackage makes the sent broadcast explicit to this app, matching the not-exported
		// receiver.
		Intent sent = new Intent(ACTION_SMS_SENT).setPackage(mContext.getPackageName());
		// The immutable flag meets the requirement, from Android 12 on, that every PendingIntent
		// declare its mutability.
		SmsManager.getDefault().sendTextMessage(mPayType.getNumber(), null,
				mPayType.getMessage(), PendingIntent.getBroadcast(mContext, 0,
						sent, PendingIntent.FLAG_IMMUTABLE), null);
	}
}
