// Stand-in for the MM billing SDK (stubs/): its result codes and their texts.
package mm.purchasesdk.core;

import java.util.HashMap;
import java.util.Map;

/**
 * Maps result codes to texts; unlisted codes get fallback text plus the code.
 */
public class PurchaseCode {
	public static final String INIT_OK = "1010000";
	public static final String INIT_FAILURE = "1010001";
	public static final String ORDER_FAILURE = "1020001";

	private static final Map<String, String> REASONS = new HashMap<>();

	static {
		REASONS.put(INIT_OK, "初始化成功");
		REASONS.put(INIT_FAILURE, "初始化失败：缺少appId或appKey");
		REASONS.put("1020000", "订购成功");
		REASONS.put(ORDER_FAILURE, "订购失败：未付费");
		REASONS.put("1030000", "已订购");
		REASONS.put("1090002", "用户取消");
		REASONS.put("1090003", "订购成功");
	}

	public static String getReason(String code) {
		String reason = REASONS.get(code);
		return reason == null ? "未知错误" + code : reason;
	}
}
