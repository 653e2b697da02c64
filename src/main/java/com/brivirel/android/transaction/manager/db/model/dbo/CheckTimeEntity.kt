package com.brivirel.android.transaction.manager.db.model.dbo

/**
 * The single row of next_time_to_check: when the server wants the purchases checked again.
 */
data class CheckTimeEntity(
    @JvmField val id: Long = 0,
    @JvmField val nextTimeToCheck: Long
)
