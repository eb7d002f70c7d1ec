/*
 * Stand-in for the MM carrier billing SDK's result codes (stubs/, not the real SDK):
 * the codes the plug-ins test for, and a text for each.
 */
package mm.purchasesdk.core;

import java.util.HashMap;
import java.util.Map;

public class PurchaseCode {
	public static final String INIT_OK = "1010000";
	public static final String INIT_FAILURE = "1010001";
	public static final String ORDER_OK = "1020000";
	public static final String ORDER_FAILURE = "1020001";
	public static final String AUTH_OK = "1030000";
	public static final String BILL_CANCEL = "1090002";
	public static final String ORDERED = "1090003";

	private static final Map<String, String> REASONS = new HashMap<>();

	static {
		REASONS.put(INIT_OK, "初始化成功");
		REASONS.put(INIT_FAILURE, "初始化失败：缺少appId或appKey");
		REASONS.put(ORDER_OK, "订购成功");
		REASONS.put(ORDER_FAILURE, "订购失败：未付费");
		REASONS.put(AUTH_OK, "已订购");
		REASONS.put(BILL_CANCEL, "用户取消");
		REASONS.put(ORDERED, "订购成功");
	}

	public static String getReason(String code) {
		String reason = REASONS.get(code);
		return reason == null ? "未知错误" + code : reason;
	}
}
