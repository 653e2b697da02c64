/*
 * Callback that receives the loaded RemoteConfig; BaseModuleHolder implements it for the init
 * flows.
 */
package com.brivirel.android.init;

import com.brivirel.android.config.RemoteConfig;

public interface ConfigListener {
    void onConfig(RemoteConfig configHolder);
}
