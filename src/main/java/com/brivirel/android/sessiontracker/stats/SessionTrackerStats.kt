/*
 * Exposes session statistics as RxJava Singles that each deliver one value, a check run on first
 * open, and a callback type that reports whether it handled a due trigger.
 */
package com.brivirel.android.sessiontracker.stats

import com.brivirel.android.sessiontracker.events.TriggerEvent
import io.reactivex.Single

/**
 * Session statistics kept by the session tracker.
 */
interface SessionTrackerStats {

    fun observeSessionCount(): Single<Int>

    fun observeDaysSinceFirstOpen(): Single<Int>

    fun checkEventsOnFirstOpen()

    /**
     * Receives due session events; returns true when it handled the event.
     */
    interface TriggerConsumer {
        fun consume(trigger: TriggerEvent): Boolean
    }
}
