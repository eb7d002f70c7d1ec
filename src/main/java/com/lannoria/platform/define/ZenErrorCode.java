/*
 * Result codes passed to plugin callbacks, each with a number: 0 for success, 1xxx for login, 2xxx
 * for SDK init and 3xxx for payment.
 */
package com.lannoria.platform.define;

public enum ZenErrorCode {
    SUCCEED(0),
    LOGIN_FAILURE(1001),
    SDK_INIT_ILLEGAL_ARGUMENT(2001),
    SDK_PAY_ILLEGAL_ARGUMENT(3001),
    SDK_PAY(3002),
    SDK_PAY_CANCEL(3003),
    SDK_PAY_FAILURE(3004),
    WEB_PAY_FAILURE(3005);

    private final int code;

    ZenErrorCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
