/*
 * Payment id and its pay info map; each call hands out the map as a new JSONObject, or null when
 * the map is absent.
 */
package com.lannoria.platform.model.pay;

import java.util.Map;

import org.json.JSONObject;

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
