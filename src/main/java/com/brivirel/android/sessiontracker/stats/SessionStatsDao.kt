/*
 * Declares the abstract queries on session_stats that a Room implementation fills in: inserting
 * one row, counting rows and reading one date.
 */
package com.brivirel.android.sessiontracker.stats

import java.util.Date

/**
 * Data access for session_stats.
 */
abstract class SessionStatsDao {

    abstract fun insert(event: SessionEventEntity)

    /** Number of started sessions. */
    abstract fun sessionCount(): Int

    /** Date of the first started session, from which the days since the first open count. */
    abstract fun lastSessionDate(): Date?
}
