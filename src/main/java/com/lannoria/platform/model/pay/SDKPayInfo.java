package com.lannoria.platform.model.pay;

import java.util.Map;

import org.json.JSONObject;

/**
 * 网页下发的SDK支付信息：支付单号和插件的支付参数
 */
public class SDKPayInfo {
    private String paymentId;
    private Map<String, Object> payInfo;

    public String getPaymentId() {
        return paymentId;
    }

    public JSONObject getPayInfo() {
        return payInfo == null ? null : new JSONObject(payInfo);
    }
}
