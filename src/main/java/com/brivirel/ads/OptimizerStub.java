/*
 * Base stub whose hooks all do nothing, used when the extended implementation cannot be loaded.
 */
package com.brivirel.ads;

import android.content.Context;

import com.ads.config.global.GlobalConfig;

import java.lang.reflect.Method;

class OptimizerStub {

    protected Context mContext;

    OptimizerStub(Context context) {
        mContext = context;
    }

    /**
     * Loads OptimizerExtended by name and calls its static getInstance reflectively. Any error, or
     * a null result, is logged and replaced by a plain stub. With the plain stub, initMoPub never
     * calls its listener, so AdsOptimizer is never marked initialized.
     */
    static OptimizerStub getInstance(Context context) {
        OptimizerStub stub;
        try {
            Class<?> klass = Class.forName("com.brivirel.ads.OptimizerExtended");
            Method method = klass.getDeclaredMethod("getInstance", Context.class);
            stub = (OptimizerStub) method.invoke(null, context);
            if (stub == null) {
                throw new IllegalArgumentException();
            }
        } catch (Error | Exception error) {
            AdsLog.logException("OptimizerStub", error.getMessage(), error);
            stub = new OptimizerStub(context);
        }
        return stub;
    }

    void updateNetworksConsentStatus() {
    }

    void initMoPub(InitializationListener listener) {
    }

    void applyConfig(GlobalConfig globalConfig) {
    }

    void enableTestAds() {
    }

    public interface InitializationListener {
        public void onInitializationFinished();
    }
}
