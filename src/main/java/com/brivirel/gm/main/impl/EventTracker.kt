/*
 * Wraps events in a private AppEvent subclass and sends them through BrivirelSdk.logEvent. A
 * tracker made with marketing true first adds a Marketing attribute to every event.
 */
package com.brivirel.gm.main.impl

import com.brivirel.android.BrivirelSdk
import com.brivirel.android.event.AppEvent

/**
 * Logs the main screen's analytics events through the SDK. The marketing tracker's events carry
 * "Marketing" = "true", so the marketing sinks can tell them apart.
 */
class EventTracker(private val marketing: Boolean) {

    fun trackScreen(screen: String) {
        log(MainScreenEvent("Screen Shown").attach("Screen", screen))
    }

    fun trackEvent(name: String) {
        log(MainScreenEvent(name))
    }

    /**
     * Always returns a new tracker with the flag set, whatever this tracker's own flag is.
     */
    fun marketing(): EventTracker = EventTracker(true)

    /**
     * The main screen came back to the foreground.
     */
    fun onResumed() {
        trackEvent("Main Screen Resumed")
    }

    private fun log(event: AppEvent) {
        if (marketing) {
            event.attach("Marketing", "true")
        }
        BrivirelSdk.logEvent(event)
    }

    private class MainScreenEvent(name: String) : AppEvent(name)
}
