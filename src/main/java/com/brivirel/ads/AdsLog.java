/*
 * Gates logging behind one static level shared by the whole process, and each method compares that
 * level with its own threshold. The formatting variants build text with an English locale, so
 * decimal separators do not follow the device locale.
 */
package com.brivirel.ads;

import android.util.Log;

import java.util.Locale;

// Levels: 1 error, 2 warning, 3 info, 4 debug; only the error level reaches Logcat.
public final class AdsLog {

    /**
     * Starts at -1, below every threshold, so nothing is logged until setLogLevel raises it. For
     * example, level 2 enables logException and logErrorFormat but not the level 3 and 4 branches.
     */
    private static int logLevel = -1;

    static void setLogLevel(int value) {
        logLevel = value;
    }

    public static void traceDebug(String tag, String msg) {
    }

    /**
     * Passes the throwable along so Logcat prints its stack trace with the message.
     */
    public static void logException(String tag, String message, Throwable t) {
        if (logLevel >= 1) {
            Log.e(tag, message, t);
        }
    }

    public static void logDebugFormat(String tag, String format, Object... args) {
        if (logLevel >= 4) {
            String message = String.format(Locale.ENGLISH, format, args);
        }
    }

    public static void logErrorMessage(String tag, String msg) {
        if (logLevel >= 1) {
            Log.e(tag, msg);
        }
    }

    public static void logErrorFormat(String tag, String format, Object... args) {
        if (logLevel >= 1) {
            String message = String.format(Locale.ENGLISH, format, args);
            Log.e(tag, message);
        }
    }
    public static void traceInfo(String tag, String msg) {
    }

    public static void logInfoFormat(String tag, String format, Object... args) {
        if (logLevel >= 3) {
            String message = String.format(Locale.ENGLISH, format, args);
        }
    }
    public static void traceWarning(String tag, String msg) {
    }

    public static void logWarningFormat(String tag, String format, Object... args) {
        if (logLevel >= 2) {
            String message = String.format(Locale.ENGLISH, format, args);
        }
    }

    public static void traceError(String tag, String msg) {
    }

}
