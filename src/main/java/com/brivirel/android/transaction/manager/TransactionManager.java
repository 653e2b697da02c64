/*
 * Wires the transaction module into platform start-up and forwards purchase tracking to
 * TransactionManager2.INSTANCE. initModule reads the transaction manager section of PlatformConfig
 * and, if it is absent, logs and stops. Otherwise it builds a TransactionConfig from that section,
 * the Adjust app token and the infrastructure PlatformSettings, initializes TransactionManager2,
 * and then applies a non-empty LdTrack value. trackEvent and setLdTrackId forward directly,
 * without checking that initModule has run.
 */
package com.brivirel.android.transaction.manager;

import android.app.Application;

import com.brivirel.android.Platforms;
import com.brivirel.android.config.AppConfig;
import com.brivirel.android.config.PlatformConfig;
import com.brivirel.android.init.PlatformSettings;
import com.brivirel.android.module.ModuleInitializer;
import com.brivirel.android.module.ModuleType;
import com.brivirel.android.transaction.manager.core.TransactionConfig;
import com.brivirel.android.transaction.manager.core.TransactionManager2;
import com.brivirel.android.transaction.manager.model.event.PurchaseTrackingEvent;

public final class TransactionManager implements ModuleInitializer {

    /**
     * Eagerly created single instance; the private constructor keeps it the only one, and
     * TransactionManagerInitializer delegates to it.
     */
    public static final TransactionManager instance = new TransactionManager();

    private TransactionManager() {
    }

    public final void trackEvent(PurchaseTrackingEvent event) {
        TransactionManager2.INSTANCE.trackPurchase(event);
    }

    public final void setLdTrackId(String ldTrackId) {
        TransactionManager2.INSTANCE.setLdTrackId(ldTrackId);
    }

    @Override
    public void initModule(Application app, PlatformConfig config) {
        // Configure Transaction Manager SDK
        final AppConfig appConfig = config.getTransactionManager();
        // Without this section TransactionManager2.init is never called for this start-up, and the
        // LdTrack value is not applied either.
        if (appConfig == null) {
            ModuleType.TransactionManager.logModuleConfigAbsent();
            return;
        }

        final PlatformSettings settings = Platforms.INSTANCE.getInfrastructureConfigProvider();

        String serverUrl = appConfig.getServerUrl();
        // Only a null URL is replaced, by the transaction_manager.server_url setting (a system
        // property) or else the verification server; an empty string is passed through as given.
        if (serverUrl == null) {
            serverUrl = System.getProperty("transaction_manager.server_url", "https://billing-server.example/");
        }
        // Arguments are positional, so their order must match the TransactionConfig constructor;
        // tracking, debug, extra settings and the picker come from platform settings, not the app
        // config.
        final TransactionConfig transactionConfig = new TransactionConfig(
                appConfig.getApiKey(),
                appConfig.getApiSecretKey(),
                config.getAdjust().getAdjustAppToken(),
                settings.isTrackingEnabled(),
                serverUrl,
                settings.isDebugMode(),
                appConfig.isNeedUpdateStatus(),
                settings.getExtraSettings(),
                settings.getVerificationPicker()
        );

        TransactionManager2.INSTANCE.init(transactionConfig);

        // Initialize LdTrackId if it was provided
        CharSequence ldTrack = config.getLdTrack();
        // Null and empty values are both skipped, so an empty LdTrack here does not replace an id
        // set earlier through setLdTrackId.
        if (ldTrack != null && ldTrack.length() != 0) {
            TransactionManager.instance.setLdTrackId(config.getLdTrack());
        }
    }
}
