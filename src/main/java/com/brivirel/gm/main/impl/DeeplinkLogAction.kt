/*
 * Logs a "Deeplink" analytics event each time this RxJava action runs.
 */
package com.brivirel.gm.main.impl

import app.base.Analytics
import io.reactivex.functions.Action

internal object DeeplinkLogAction : Action {

    override fun run() {
        Analytics.logEvent("Deeplink")
    }
}
