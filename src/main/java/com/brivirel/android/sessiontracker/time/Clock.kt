/*
 * Gives the current date and a fresh Calendar through open members that subclasses can override;
 * get() returns one shared instance held in the companion.
 */
package com.brivirel.android.sessiontracker.time

import java.util.Calendar
import java.util.Date

/**
 * Source of the current time for the session statistics.
 */
open class Clock {

    open val currentDate: Date
        get() = Date()

    open fun createCalendar(): Calendar = Calendar.getInstance()

    companion object {
        private var instance: Clock = Clock()

        @JvmStatic
        fun get(): Clock = instance
    }
}
