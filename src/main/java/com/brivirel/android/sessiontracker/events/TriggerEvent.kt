package com.brivirel.android.sessiontracker.events

/**
 * A session event that is due: its type and name, and the session count or day it fired at.
 */
data class TriggerEvent(
    val type: Int,
    val name: String,
    val timePoint: Long
)
