package com.brivirel.android.sessiontracker.events

/**
 * Row of session_events: an event that fires once the session count (window 1) or the number of
 * days since the first open (window 2) reaches timePoint. lastTriggerSession and count record
 * its firings.
 */
class SessionEvent(
    @JvmField val name: String,
    @JvmField val type: Int,
    @JvmField val window: Long,
    @JvmField val timePoint: Long,
    @JvmField var lastTriggerSession: Long,
    @JvmField var count: Int
)
