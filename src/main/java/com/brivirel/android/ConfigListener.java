/*
 * Callback that receives the builder accepted by BrivirelSdk.init, once per registered listener.
 */
package com.brivirel.android;

@FunctionalInterface
interface ConfigListener {
    void onConfigChanged(BrivirelSdkBuilder configBuilder);
}
