/*
 * Gateway number and message text for an SMS payment; SMSPayHelper rejects an empty number.
 */
package com.lannoria.platform.model.pay;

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
