/*
 * Static, level-gated logger for InterHelper under the tag InterHelper2. The level starts at
 * LEVEL_NONE, so nothing reaches Log until setLogLevel raises it. Only the two error methods write
 * to android.util.Log, and only at LEVEL_ERROR or above.
 */
package com.brivirel.ads.advertiser.interhelper2;

import android.util.Log;

import androidx.annotation.Keep;

import com.brivirel.ads.advertiser.interhelper2.instant.InterstitialState;

@Keep
public final class InterHelperLogger {
    public static final String TAG = "InterHelper2";

    /**
     * Levels are ordered so that a method acts when the configured level is at least its own.
     */
    public static final int LEVEL_NONE = -1;
    public static final int LEVEL_ERROR = 1;
    public static final int LEVEL_WARN = 2;
    public static final int LEVEL_INFO = 3;
    public static final int LEVEL_DEBUG = 4;
    public static final int LEVEL_VERBOSE = 5;

    private static int sLogLevel = LEVEL_NONE;

    /**
     * Configure level of logging messages;
     *
     * @param level one of { {@link #LEVEL_NONE}, ..., {@link #LEVEL_VERBOSE} }
     */
    public static void setLogLevel(int level) {
        sLogLevel = level;
    }

    /**
     * With no arguments the message is returned untouched, so a literal percent sign such as "50%"
     * does not make String.format throw.
     */
    private static String formatMessage(String msg, Object... args) {
        return (args.length == 0) ? msg : String.format(msg, args);
    }

    public static void verbose(String message) {
        // verbose output is disabled
    }

    public static void debug(String message) {
        // debug output of plain messages is disabled
    }

    /**
     * The message is formatted only at LEVEL_DEBUG or above.
     */
    public static void debug(String message, Object... args) {
        if (sLogLevel >= LEVEL_DEBUG) {
            formatMessage(message, args);
        }
    }

    public static void info(String message) {
        // info output is disabled
    }

    public static void warn(String message) {
        // warn output is disabled
    }

    public static void warn(String message, Throwable e) {
        // warn output is disabled
    }

    public static void error(String message, Throwable e) {
        if (sLogLevel >= LEVEL_ERROR) {
            Log.e(TAG, message, e);
        }
    }

    public static void error(String message) {
        if (sLogLevel >= LEVEL_ERROR) {
            String msg = formatMessage(message);
            Log.e(TAG, msg);
        }
    }

    public static void logState(InterstitialState state) {
        if (sLogLevel >= LEVEL_DEBUG) {
            String stateDescription = "" + state;
        }
    }

}
