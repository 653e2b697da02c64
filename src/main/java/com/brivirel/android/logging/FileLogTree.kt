/*
 * Timber tree that sends each log call to logcat, to an append-only file in app external storage,
 * or to both, based on two flags. Warnings and errors also go to Crashlytics, whatever those flags
 * say.
 */
package com.brivirel.android.logging

import android.content.Context
import android.util.Log
import com.crashlytics.android.Crashlytics
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import timber.log.Timber
open class FileLogTree(
        private val context: Context,
        private val logcatEnabled: Boolean,
        private val fileEnabled: Boolean = false,
        private val logFileName: String = "log.txt"
) : Timber.DebugTree() {

    /**
     * Lazy, so the file is created only on the first file write and never when fileEnabled is
     * false.
     */
    private val externalStorageLog by lazy {
        val file = File(context.getExternalFilesDir(null), logFileName)
        if (!file.exists()) {
            file.createNewFile()
        }
        file
    }

    private val timestampFormat = SimpleDateFormat("HH:mm:ss:SSS dd/MM", Locale.US)

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        if (logcatEnabled) {
            super.log(priority, tag, message, t)
        }

        if (fileEnabled && externalStorageLog.canWrite()) {
            // Only the timestamp and message are written. Tag, priority and throwable are dropped.
            val logMessage = "[${timestampFormat.format(Date())}]" + message + "\n"
            // Opens in append mode and closes after every message.
            FileOutputStream(externalStorageLog, true).use { it.write(logMessage.toByteArray()) }
        }

        // Warnings and errors are also reported to Crashlytics
        if (priority == Log.WARN || priority == Log.ERROR) {
            // The message reaches Crashlytics only when a tag exists. The throwable is reported
            // separately.
            tag?.let { Crashlytics.log(priority, it, message) }
            t?.let { Crashlytics.logException(it) }
        }
    }
}
