/*
 * Server request names; build turns each into a lower-case path segment, so PAY_RESULT becomes
 * pay_result.
 */
package com.lannoria.platform.service;

public enum RequestId {
    LOGIN, SDK_INIT, GOTO_WEB_PAY, PAY_RESULT
}
