/*
 * Stand-in for the MM carrier billing SDK (stubs/, not the real SDK). No carrier is
 * reached: init succeeds once appId and appKey are set, and every order answers
 * unpaid (ORDER_FAILURE) unless a test sets another billing code.
 */
package mm.purchasesdk;

import android.content.Context;
import android.text.TextUtils;

import mm.purchasesdk.core.PurchaseCode;

public class Purchase {
	private static Purchase sInstance;
	private static String sBillingCode = PurchaseCode.ORDER_FAILURE;

	private String mAppId;
	private String mAppKey;

	public static synchronized Purchase getInstance() {
		if (sInstance == null) {
			sInstance = new Purchase();
		}
		return sInstance;
	}

	/** Tests only: the code that the next orders answer with. */
	public static void setBillingCodeForTest(String code) {
		sBillingCode = code;
	}

	public void setAppInfo(String appId, String appKey, int skin) {
		mAppId = appId;
		mAppKey = appKey;
	}

	public void init(Context context, OnPurchaseListener listener) {
		listener.onInitFinish(TextUtils.isEmpty(mAppId) || TextUtils.isEmpty(mAppKey)
				? PurchaseCode.INIT_FAILURE : PurchaseCode.INIT_OK);
	}

	public void order(Context context, String payCode, int count, String tradeId,
			boolean needInput, OnPurchaseListener listener) {
		// Unlike the MM SDK, every order argument is ignored here, and the listener is called at
		// once with the preset code and a null map.
		listener.onBillingFinish(sBillingCode, null);
	}
}
