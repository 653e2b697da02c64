package com.brivirel.android.module

import app.util.log.Logger

/**
 * Contains all supported platform modules.
 *
 * [indicatorClass] - fully qualified name of the module's initializer class. It's used for
 * indication of this module and is instantiated reflectively.
 *
 * [beforeInit] - id for log purpose. Uniquely identifies the state of the corresponding module
 * right before invocation of its initializer.
 *
 * [afterInit] - id for log purpose. Uniquely identifies the state of the corresponding module
 * after it had been initialized.
 */
enum class ModuleType constructor(
        val indicatorClass: String,
        val beforeInit: Long,
        val afterInit: Long
) {

    /**
     * Identifier of session tracker platform module.
     */
    SessionTracker(
            "com.brivirel.android.sessiontracker.SessionTrackerModuleInitializer",
            101L,
            102L
    ),

    /**
     * Identifier of OEM platform module.
     */
    Oem(
            "com.brivirel.platforms.oem.OemModuleInitializer",
            103L,
            104L
    ),

    /**
     * Identifier of Braze platform module.
     */
    Braze(
            "com.brivirel.braze.BrazeInitializer",
            105L,
            106L
    ),

    /**
     * Identifier of Optimizer platform module.
     */
    Advertiser(
            "com.brivirel.ads.OptimizerInitModule",
            107L,
            108L
    ),

    /**
     * Identifier of Houston platform module.
     */
    Houston(
            "com.brivirel.android.houston.HoustonModule",
            109L,
            110L
    ),

    /**
     * Identifier of Adjust platform module.
     */
    Adjust(
            "com.brivirel.android.AdjustInitModule",
            111L,
            112L
    ),

    /**
     * Identifier of Analytics platform module.
     */
    Analytics(
            "com.brivirel.android.AnalyticsModuleInitializer",
            113L,
            114L
    ),

    /**
     * Identifier of Transaction Manager platform module.
     */
    TransactionManager(
            "com.brivirel.android.transaction.manager.TransactionManagerInitializer",
            115L,
            116L
    ),

    /**
     * Identifier of Fabric Answers platform module.
     */
    Answers(
            "com.crashlytics.android.answers.Answers",
            117L,
            118L
    );

    /**
     * Returns an initializer for a corresponding module. If module is not presented on classpath,
     * a developer is warned by an error message. The same thing for a failure of reflectional
     * class instanciation.
     *
     * @return module initializer or null
     */
    fun getModuleInitializer(): ModuleInitializer? {
        // Checking availability first lets an absent module get its own "doesn't exist" error
        // instead of a reflection failure.
        if (ModuleAvailability.INSTANCE.isModuleAvailable(this)) {
            try {
                val clazz = Class.forName(indicatorClass)
                // Needs an accessible no-arg constructor. A missing class, a failed instantiation
                // or a class that is not a ModuleInitializer is caught below; Errors such as
                // NoClassDefFoundError are not Exceptions and propagate.
                return clazz.newInstance() as ModuleInitializer
            } catch (e: Exception) {
                Logger.error(e, "Load of module $indicatorClass failed")
                e.printStackTrace()
            }
        } else {
            Logger.warn("Load of module $indicatorClass failed - doesn't exist")
        }
        // Every failure path ends here, so callers must handle null.
        return null
    }

    /**
     * Displays a warning message for a developer telling that module config is not provided.
     */
    fun logModuleConfigAbsent() {
        // toString gives the constant name, so the message starts with, for example, "Braze module
        // init failed".
        Logger.warn("%s module init failed. Module config is not provided. Check your platforms sdk config json.", toString())
    }
}
