/*
 * Holds the app-wide session state: base info and SDK config, both built lazily on first request,
 * plus the logged-in user and the raw login response. Both lazy getters read LannoRiaPlatform's
 * context, so that context must be set before either is first called.
 */
package com.lannoria.platform;

import com.google.gson.Gson;
import com.lannoria.platform.config.SDKConfig;
import com.lannoria.platform.model.ZenUserInfo;
import com.lannoria.sdk.common.SdkBaseInfo;
import com.lannoria.sdk.common.SdkInitHelper;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;

public class LannoRiaApp {

    /**
     * Asset file that Gson parses once into SDKConfig.
     */
    private static final String SDK_CONFIG = "lannoria_sdk_config.json";

    private SdkBaseInfo baseInfo;
    private SDKConfig sdkConfig;
    /**
     * Set by a successful login and null until then; RequestApi checks it before adding a username
     * parameter.
     */
    private ZenUserInfo userInfo;
    private String userJson;

    /**
     * Synchronized so that concurrent first calls build the object only once; later calls return
     * the cached instance.
     */
    public synchronized SdkBaseInfo getBaseInfo() {
        if (baseInfo == null) {
            baseInfo = new SdkInitHelper().buildBaseInfo(LannoRiaPlatform.getInstance().getContext());
        }
        return baseInfo;
    }

    /**
     * Parsed once from the asset as UTF-8. A missing or unreadable asset becomes an
     * IllegalStateException naming the file, and the field stays null, so the next call tries
     * again.
     */
    public synchronized SDKConfig getSDKConfig() {
        if (sdkConfig == null) {
            try (Reader reader = new InputStreamReader(
                    LannoRiaPlatform.getInstance().getContext().getAssets().open(SDK_CONFIG), "UTF-8")) {
                sdkConfig = new Gson().fromJson(reader, SDKConfig.class);
            } catch (IOException e) {
                throw new IllegalStateException(SDK_CONFIG, e);
            }
        }
        return sdkConfig;
    }

    public ZenUserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(ZenUserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public String getUserJson() {
        return userJson;
    }

    public void setUserJson(String userJson) {
        this.userJson = userJson;
    }
}
