// Stand-in for Crashlytics (com.crashlytics.android): no report is kept or sent.
package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit<Void> {

    public Crashlytics() {
    }

    public static void log(int priority, String tag, String msg) {
    }

    public static void logException(Throwable throwable) {
    }
}
