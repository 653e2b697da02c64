package com.brivirel.android

import android.app.Application
import com.brivirel.android.config.ConfigHolderFactory
import com.brivirel.android.config.DistributionType
import com.brivirel.android.config.RemoteConfig
import com.brivirel.android.config.UserPlan
import com.brivirel.android.config.getConfigValue
import com.brivirel.android.attribution.AttributionHolder
import com.brivirel.android.ext.OemModuleApi
import com.brivirel.android.init.PlatformModuleSelector
import com.brivirel.android.init.PlatformSettings
import com.brivirel.android.logging.PerformanceTracker
import com.brivirel.android.module.ModuleType
import com.brivirel.android.verification.VerificationListener
import io.reactivex.subjects.PublishSubject
import app.util.log.Logger

object Platforms {
    val contextHolder = AttributionHolder()
    val tickSubject = PublishSubject.create<Long>()
    lateinit var configHolder: RemoteConfig
    lateinit var infrastructureConfigProvider: PlatformSettings
    lateinit var premiumConfiguration: UserPlan
    var verificationListener: VerificationListener? = null
        private set

    /**
     * The first read runs OEM module init, so it must come after configHolder and
     * infrastructureConfigProvider are assigned; otherwise the lateinit read throws.
     */
    val distributionType: DistributionType by lazy {
        distributionTypeOf(configHolder)
    }

    /**
     * Identifies the distribution type of the app.
     * @returns if [DistributionType.GOOGLE] and OEM module is available - [DistributionType.OEM]
     * otherwise returns a type from infrastructure config.
     */
    private fun distributionTypeOf(config: RemoteConfig): DistributionType {
        val type = infrastructureConfigProvider.getDistributionType()
        // Only GOOGLE can turn into OEM, and the && short-circuit means the OEM module is
        // initialized only in that case.
        return if (type == DistributionType.GOOGLE && initOemModule(config)) DistributionType.OEM else type
    }

    /**
     * Initializes the OEM module, if present, and checks whether it is available.
     *
     * @param config remote config
     * @returns true if module is available, false otherwise
     */
    private fun initOemModule(config: RemoteConfig): Boolean {
        // A missing initializer or an unavailable module gives false. This needs ApplicationHolder
        // to be set already, and it reads the first config of the first distribution entry, so
        // empty lists throw IndexOutOfBoundsException.
        return ModuleType.Oem.getModuleInitializer()
            ?.let { module ->
                module.initModule(
                    ApplicationHolder.instance.getApplicationOrThrow(),
                    config.platforms[0].configs[0]
                )
                // Throws ClassCastException if the loaded initializer does not implement
                // OemModuleApi.
                return@let module as OemModuleApi
            }
            ?.isAvailable() ?: false
    }

    fun getConfigValue(key: String): String? {
        return configHolder.getConfigValue(key)
    }

    /**
     * Инициализация платформ.
     * - Кэширование application context'а
     * - Инициализация конфига
     * - Выбор флоу инициализации
     *
     * @param app Application
     * @param verificationListener verification listener
     * @param configProvider infrastructure config provider
     */
    @Synchronized
    fun start(app: Application, verificationListener: VerificationListener?, configProvider: PlatformSettings) {
        Logger.debug("start Platforms initialization")
        // A repeated call returns here without re-initializing. With @Synchronized, concurrent
        // callers cannot both pass this check.
        if (ApplicationHolder.instance.isInitialized()) return

        // init context holder
        ApplicationHolder.instance.setApplication(app)
        Logger.debug("AppContext is ready")

        // init tech information config provider
        infrastructureConfigProvider = configProvider

        // save verification listener
        this.verificationListener = verificationListener

        // configure performance tracker
        PerformanceTracker.instance.isEnabled = infrastructureConfigProvider.isDevAnalyticsEnabled()
        Logger.debug("dev analytics enabled = ${PerformanceTracker.instance.isEnabled}")

        // parse and cache remote config
        configHolder = ConfigHolderFactory().getConfigHolder(infrastructureConfigProvider)
        Logger.debug("platforms config is parsed")
        // This log is the first read of distributionType, so OEM module init happens here, after
        // configHolder is set.
        Logger.debug("your distribution type is $distributionType")
        premiumConfiguration = infrastructureConfigProvider.getUserPlan()
        Logger.debug("your premium configuration is $premiumConfiguration")

        // initialize app based on current flow
        val initializer = PlatformModuleSelector().select()
        Logger.debug("your initialization flow is $initializer, start initialization ...")
        // Runs last, so the chosen flow sees every field above already assigned.
        initializer.onConfig(configHolder)
    }
}
