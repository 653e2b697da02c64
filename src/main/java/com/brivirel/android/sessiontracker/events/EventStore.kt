/*
 * Abstract data access for session_events: findEvents reads the due events of one window, and
 * store writes one event. EventStore_Impl backs both with SQL.
 */
package com.brivirel.android.sessiontracker.events

/**
 * Data access for session_events.
 */
abstract class EventStore {

    /** Events of the window that are due at timePoint and have not fired there yet. */
    abstract fun findEvents(timePoint: Int, window: Long): List<SessionEvent>

    abstract fun store(event: SessionEvent)
}
