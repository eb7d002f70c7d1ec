package com.lannoria.platform.service;

/**
 * 服务器接口，路径为小写的名字
 */
public enum RequestId {
    LOGIN, SDK_INIT, GOTO_WEB_PAY, PAY_RESULT
}
