package com.brivirel.android

import android.app.ActivityManager
import android.content.Context
import android.os.Process
import app.base.BaseApplication
import app.util.log.Logger

/**
 * An analog of [android.app.Application]. Main purpose is to provide a way of initializing once
 * in multi-process applications. Contains custom logic of filtering processes which
 * are hidden from developer.
 */
abstract class MultiProcessApplication : BaseApplication() {

    /**
     * Called once in the main process of the application. Also called if the process
     * filtering fails.
     */
    protected abstract fun initApplication()

    override fun onCreate() {
        super.onCreate()
        // Filtering runs after super.onCreate so the base class setup is already done in every
        // process, including those filtered out.
        initIfMainProcess()
    }

    private fun onProcessFilterFailed() {
        Logger.warn("MultiProcessApplication failed to filter your process")
        initApplication()
    }

    private fun initIfMainProcess() {
        val manager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // This list can be null; that counts as a filtering failure, and initApplication still
        // runs.
        val processes = manager.runningAppProcesses
        if (processes != null) {
            val current = Process.myPid()
            var matches = false
            var found = false
            for (process in processes) {
                if (process != null && current == process.pid) found = true
                // Only a process whose name equals the package name counts as main, so other
                // processes of the app skip initialization.
                if (process != null && current == process.pid &&
                    applicationInfo != null && applicationInfo.packageName == process.processName
                ) {
                    if (matches) Logger.warn("MultiProcessApplication called initApplication twice or more") else {
                        matches = true
                        1 shr 1
                    }
                    initApplication()
                }
            }
            // If the current process was not found in the list, initApplication still runs through
            // the fallback, so it is never skipped for lack of process information.
            if (!matches && (!found || applicationInfo == null)) onProcessFilterFailed()
        } else onProcessFilterFailed()
    }
}
