/*
 * Kept module entry point that holds no state and forwards both initModule and setLdTrackId to
 * TransactionManager.instance, so every instance of it drives the same shared manager.
 */
package com.brivirel.android.transaction.manager;

import android.app.Application;

import androidx.annotation.Keep;

import com.brivirel.android.config.PlatformConfig;
import com.brivirel.android.module.ModuleInitializer;
import com.brivirel.android.ext.TransactionManagerApi;

@Keep
public final class TransactionManagerInitializer implements ModuleInitializer, TransactionManagerApi {

    @Override
    public void initModule(Application app, PlatformConfig config) {
        // Initialize TransactionManager
        TransactionManager.instance.initModule(app, config);
    }

    @Override
    public void setLdTrackId(String ldTrack) {
        TransactionManager.instance.setLdTrackId(ldTrack);
    }
}
