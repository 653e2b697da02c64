/*
 * Top-level Kotlin extensions that forward to ConfigKt's static helpers, passing the receiver as
 * the first argument.
 */
package com.brivirel.android.config

import android.app.Application
import com.brivirel.android.ApplicationHolder
import com.brivirel.android.module.ModuleType

// Kotlin callers use the config helpers of ConfigKt as extension functions.

fun RemoteConfig.getConfigValue(key: String): String = ConfigKt.byKey(this, key)

fun RemoteConfig.isValid(): Boolean = ConfigKt.isValid(this)

fun PlatformConfig.isHoustonEnabled(): Boolean = ConfigKt.isHoustonEnabled(this)

/**
 * When the application argument is omitted, the default is read from ApplicationHolder anew on
 * every call.
 */
fun PlatformConfig.initModuleIfExistWithConfig(module: ModuleType, application: Application = ApplicationHolder.instance.application) =
    ConfigKt.initModuleIfExistWithConfig(this, module, application)

/**
 * The spread operator passes the vararg array on to ConfigKt's own varargs.
 */
fun PlatformConfig.initModulesIfExistWithConfig(vararg modules: ModuleType) =
    ConfigKt.initModulesIfExistWithConfig(this, *modules)
