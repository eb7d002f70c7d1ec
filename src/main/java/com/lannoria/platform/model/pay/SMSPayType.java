package com.lannoria.platform.model.pay;

/**
 * 短信支付：网关号码和短信内容
 */
public class SMSPayType {
    private String number;
    private String message;

    public String getNumber() {
        return number;
    }

    public String getMessage() {
        return message;
    }
}
