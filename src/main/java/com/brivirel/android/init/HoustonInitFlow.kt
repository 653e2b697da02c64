/*
 * Runs a start-up that requires Houston. A valid config with a matching, Houston-enabled platform
 * config starts two modules, subscribes AttributionConsumer to Platforms.contextHolder.subject,
 * and then starts Houston. Adjust and the enabled flag wait for the consumer, so the holder stays
 * disabled until an LdTrackIdHolder is emitted.
 */
package com.brivirel.android.init

import com.brivirel.android.Platforms
import com.brivirel.android.config.PlatformConfig
import com.brivirel.android.config.RemoteConfig
import com.brivirel.android.config.initModuleIfExistWithConfig
import com.brivirel.android.config.initModulesIfExistWithConfig
import com.brivirel.android.config.isHoustonEnabled
import com.brivirel.android.config.isValid
import com.brivirel.android.ext.TransactionManagerApi
import com.brivirel.android.houston.LdTrackIdHolder
import com.brivirel.android.module.ModuleType
import io.reactivex.functions.Consumer
import timber.log.Timber/**
 * Requires a Houston-enabled config. Only SessionTracker and TransactionManager start up front;
 * Adjust waits for the ldTrackId.
 */
class HoustonInitFlow : BaseModuleHolder() {

    override fun onConfig(configHolder: RemoteConfig) {
        if (!configHolder.isValid()) {
            throw RuntimeException("Platforms config not valid!")
        }

        // If no platform or config matches, everything is skipped without any log.
        configHolder.platforms
            .firstOrNull { it.distributionType == Platforms.distributionType }
            ?.configs
            ?.find { it.premiumConfiguration == Platforms.premiumConfiguration }
            ?.let { config ->
                val withAbTest = config.isHoustonEnabled()
                if (!withAbTest) {
                    Timber.d("with AB test is $withAbTest, please provide houston config in platforms json")
                    // let is inline, so this return exits onConfig itself. A config without
                    // Houston starts nothing and never enables.
                    return
                }

                config.initModulesIfExistWithConfig(ModuleType.SessionTracker, ModuleType.TransactionManager)

                Timber.i("start waiting for attribution")
                // Subscribing before Houston starts means the consumer is already attached when
                // Houston runs. The Disposable is dropped, so each emission runs accept again.
                Platforms.contextHolder.subject.subscribe(AttributionConsumer(config, this))

                Timber.i("init Houston")
                config.initModuleIfExistWithConfig(ModuleType.Houston)
            }
    }

    private class AttributionConsumer(
        private val config: PlatformConfig,
        private val flow: HoustonInitFlow
    ) : Consumer<LdTrackIdHolder> {

        override fun accept(ldTrackIdHolder: LdTrackIdHolder) {
            Timber.i("attribution is ready")
            with(config) {
                setLdTrack(ldTrackIdHolder.ldTrackId)
            }

            Timber.i("init Adjust, then Analytics")
            // Adjust starts only after setLdTrack, so it receives a config that already carries
            // the ldTrackId. A repeated emission calls this initialization again.
            config.initModulesIfExistWithConfig(ModuleType.Adjust)
            ((ModuleType.TransactionManager.getModuleInitializer()) as TransactionManagerApi).setLdTrackId(ldTrackIdHolder.ldTrackId)

            flow.isEnabled = true
            Timber.i("initialization finished")
        }
    }
}
