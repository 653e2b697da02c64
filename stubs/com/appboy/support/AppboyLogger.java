// Stand-in for the Appboy (Braze) SDK's AppboyLogger (com.appboy.support).
package com.appboy.support;

public class AppboyLogger {
    private static int logLevel = 4;

    private AppboyLogger() {
    }

    public static synchronized void setLogLevel(int level) {
        // Stored only; nothing here logs.
        logLevel = level;
    }
}
