// Stand-in for the MM billing SDK (stubs/): its listener.
package mm.purchasesdk;

import java.util.HashMap;

public interface OnPurchaseListener {
	void onInitFinish(String code);

	void onBillingFinish(String code, HashMap result);

	void onUnsubscribeFinish(String code);

	void onQueryFinish(String code, HashMap result);

	void onBeforeDownload();

	void onBeforeApply();

	void onAfterDownload();

	void onAfterApply();
}
