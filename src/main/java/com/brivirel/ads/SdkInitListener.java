/*
 * Adapts MoPub's SDK initialization callback to the stub's InitializationListener and tolerates a
 * null listener. OptimizerExtended passes it to MoPub.initializeSdk.
 */
package com.brivirel.ads;

import com.mopub.common.SdkInitializationListener;

public final class SdkInitListener implements SdkInitializationListener {

    private final OptimizerStub.InitializationListener listener;

    public SdkInitListener(OptimizerStub.InitializationListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onInitializationFinished() {
        AdsLog.traceInfo("OptimizerStub", "MoPub initialization finished");
        if (listener != null) {
            listener.onInitializationFinished();
        }
    }
}
