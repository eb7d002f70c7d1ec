/*
 * Completion callback for plugin calls: a ZenErrorCode and a message whose meaning depends on the
 * call, such as the goods note when an SMS pay succeeds.
 */
package com.lannoria.plugin.sdk;

import com.lannoria.platform.define.ZenErrorCode;

public interface IPluginCallback {
	void onFinished(ZenErrorCode code, String msg);
}
