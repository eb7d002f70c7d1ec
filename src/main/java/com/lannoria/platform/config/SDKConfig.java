/*
 * Gson target for the SDK config asset: the server URL, a map from pay type to SDK name, and
 * offline settings for each SDK.
 */
package com.lannoria.platform.config;

import java.util.Map;

public class SDKConfig {
    private String serverUrl;
    private Map<Integer, String> payTypeAlias;
    private Map<String, Map<String, String>> offline;

    public String getServerUrl() {
        return serverUrl;
    }

    public Map<Integer, String> getPayTypeAlias() {
        return payTypeAlias;
    }

    /**
     * Returns null when the config has no offline section, or has none for this SDK.
     */
    public Map<String, String> getOfflineConfig(String sdkName) {
        return offline == null ? null : offline.get(sdkName);
    }
}
