/*
 * Takes the remote config, starts a fixed set of modules for the matching platform config, and
 * decides when the holder counts as enabled. onConfig validates the config and chooses it, starts
 * the modules, and then either enables at once or hands off to AttributionConsumer, which runs
 * when Platforms.contextHolder.subject emits an LdTrackIdHolder. The two share an ObjectRef that
 * holds the optional timeout Disposable, so the consumer can cancel a timer that would otherwise
 * fire after three seconds.
 */
package com.brivirel.android.init

import android.annotation.SuppressLint
import com.brivirel.android.Platforms
import com.brivirel.android.config.PlatformConfig
import com.brivirel.android.config.RemoteConfig
import com.brivirel.android.config.initModuleIfExistWithConfig
import com.brivirel.android.config.initModulesIfExistWithConfig
import com.brivirel.android.config.isHoustonEnabled
import com.brivirel.android.config.isValid
import com.brivirel.android.ext.AdjustApi
import com.brivirel.android.ext.TransactionManagerApi
import com.brivirel.android.houston.LdTrackIdHolder
import com.brivirel.android.module.ModuleType
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref.ObjectRef
import timber.log.Timber/**
 * Picks the config whose distribution type and premium configuration match Platforms. It starts
 * the modules, then sets isEnabled either at once or after an ldTrackId arrives.
 */
class DefaultInitFlow : BaseModuleHolder() {

    /**
     * The Disposable returned by subject.subscribe is not kept, and this suppresses the lint
     * warning about that.
     */
    @SuppressLint("CheckResult")
    override fun onConfig(configHolder: RemoteConfig) {
        Timber.i("DefaultInitFlow begin")

        // An invalid config throws at once, so no module starts and isEnabled is never set.
        if (!configHolder.isValid()) {
            throw RuntimeException("Platforms config not valid!")
        }

        with(settings) {
            val customAbtest = hasCustomAbTest()
            Timber.i("custom AB test is $customAbtest")
            // The config is chosen in two steps: first the platform with the current
            // distributionType, then its first config with the current premiumConfiguration. If
            // either lookup finds nothing, let is skipped, no module starts and isEnabled keeps
            // its prior value.
            configHolder.platforms
                .find { it.distributionType == Platforms.distributionType }
                ?.configs
                ?.find { it.premiumConfiguration == Platforms.premiumConfiguration }
                ?.let { config ->
                    val withAbTest = config.isHoustonEnabled() or customAbtest
                    // withAbTest uses the non-short-circuit or. For example, Houston off with a
                    // custom AB test on gives true, so enabling waits for an ldTrackId.
                    Timber.i("with AB test is $withAbTest")
                    Timber.i("init Session Tracker, then AM3G, then Advertiser, then Billing")
                    // These modules start whatever the AB-test outcome, before the consumer that
                    // later casts the Adjust and TransactionManager initializers is subscribed.
                    config.initModulesIfExistWithConfig(
                        ModuleType.SessionTracker,
                        ModuleType.Braze,
                        ModuleType.Advertiser,
                        ModuleType.Adjust,
                        ModuleType.Analytics,
                        ModuleType.TransactionManager
                    )

                    if (!withAbTest) {
                        Timber.i("no AB Test")
                        isEnabled = true
                        Timber.i("initialization finished")
                    } else {
                        // Shared with the attribution consumer so it can cancel the timeout
                        val forceAttributionSubscription = ObjectRef<Disposable?>()

                        Timber.i("start waiting for attribution")
                        // The consumer is attached before Houston starts or the timer is set. Its
                        // Disposable is dropped, so every later emission runs accept again.
                        Platforms.contextHolder.subject.subscribe(
                            AttributionConsumer(
                                forceAttributionSubscription,
                                config,
                                this@DefaultInitFlow,
                                customAbtest,
                                config
                            )
                        )

                        if (!customAbtest) {
                            Timber.i("init Houston")
                            config.initModuleIfExistWithConfig(ModuleType.Houston)
                        } else {
                            // The timer's Disposable goes into the shared holder so
                            // AttributionConsumer can cancel it. If it fires after 3000 ms on the
                            // main thread, it either throws or only logs, and the timer itself
                            // never sets isEnabled.
                            forceAttributionSubscription.element =
                                Completable.timer(3000, TimeUnit.MILLISECONDS)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe {
                                        if (settings.shouldThrowOnMissingLdTrack()) {
                                            throw RuntimeException("LdTrack value was not provided from external AB test tool")
                                        }
                                        Timber.d("LdTrack value was not provided from external AB test tool")
                                    }
                        }
                    }
                }
        }
    }

    /**
     * config and adjustConfig receive the same object from onConfig.
     */
    private class AttributionConsumer(
        private val disposable: ObjectRef<Disposable?>,
        private val config: PlatformConfig,
        private val flow: DefaultInitFlow,
        abTestEnabled: Boolean,
        private val adjustConfig: PlatformConfig
    ) : Consumer<LdTrackIdHolder> {

        override fun accept(ldTrackIdHolder: LdTrackIdHolder) {
            Timber.i("attribution is ready")
            // Disposes whatever the holder contains at this moment. When no timer was created,
            // element is null and nothing is disposed.
            with(disposable) {
                element?.dispose()
            }
            // The id goes into the config first and is then passed on. Both casts throw
            // ClassCastException if the registered initializer does not implement the expected
            // API.
            config.setLdTrack(ldTrackIdHolder.ldTrackId)
            Timber.i("got ldTrackId ${ldTrackIdHolder.ldTrackId}, going to track it to adjust")
            (ModuleType.Adjust.getModuleInitializer() as AdjustApi).trackLdTrackId(
                ldTrackIdHolder.ldTrackId,
                adjustConfig
            )
            (ModuleType.TransactionManager.getModuleInitializer() as TransactionManagerApi).setLdTrackId(
                ldTrackIdHolder.ldTrackId
            )

            // Enabling comes last, so isEnabled turns true only after the config, Adjust and
            // TransactionManager hold the ldTrackId.
            flow.isEnabled = true
            Timber.i("initialization finished")
        }
    }
}
