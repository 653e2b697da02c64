package com.brivirel.android.sessiontracker.stats

import java.util.Date

/**
 * Row of session_stats: one session state change (101 started, 200 paused, 201 stopped, 202
 * ended) at its date.
 */
class SessionEventEntity(
    @JvmField val id: Long = 0,
    @JvmField val date: Date,
    @JvmField val type: Int
)
