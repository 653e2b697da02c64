/*
 * Drives a sleep tracker screen that lives inside one bound view. bindView must be called first,
 * because every other method looks up child views through the lateinit view field. updateState
 * records a state and reveals the clock and stop button, and shows the alarm data group only when
 * the state is 1. showClock, showTimeLeft and showAlarmRange fill text views using timeFormatter.
 * showAlarmRange also reads settings, so both lateinit properties must be assigned before those
 * calls.
 */
package app.sleep.ui

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import com.brivirel.gm.ring.impl.view.FillingHoldButton
import app.playlist.TimerSettings
import e.f.a.e.extensions.setHidden
import e.f.a.e.extensions.show
import e.f.a.util.TimeFormatter
import java.util.Locale

class SleepTrackerPanel {
    private lateinit var view: View
    lateinit var timeFormatter: TimeFormatter
    lateinit var settings: TimerSettings
    /**
     * Starts at 0, so the alarm data group stays hidden until updateState sets it to 1.
     */
    private var state: Int = 0
    /**
     * Starts at -1, and getCachedValue returns it.
     */
    private var cachedValue: Int = -1

    fun getCachedValue(): Int = cachedValue

    fun setCachedValue(v: Int) {
    }

    // Attaches the panel and hides all of its views until they are updated
    fun bindView(sleepTrackerView: View) {
        view = sleepTrackerView
        view.findViewById<Group>(com.cxinc.app.sxv3.R.id.alarmDataGroup).setHidden()
        view.findViewById<TextView>(com.cxinc.app.sxv3.R.id.tvClock).setHidden()
        view.findViewById<TextView>(com.cxinc.app.sxv3.R.id.tvTimeUnit).setHidden()
        view.findViewById<FillingHoldButton>(com.cxinc.app.sxv3.R.id.btnStop).setHidden()
    }

    fun clear() {
    }

    fun onStateChanged(state: Int) {
    }

    /**
     * Only newState is stored, and the views are then refreshed from it.
     */
    fun updateState(newState: Int, arg1: Int, arg2: Int, arg3: Int) {
        state = newState
        updateViews()
    }

    /**
     * tvTimeUnit is not touched here, so whether it shows is left to showClock.
     */
    private fun updateViews() {
        if (state == 1) {
            view.findViewById<Group>(com.cxinc.app.sxv3.R.id.alarmDataGroup).show()
        } else {
            view.findViewById<Group>(com.cxinc.app.sxv3.R.id.alarmDataGroup).setHidden()
        }
        view.findViewById<TextView>(com.cxinc.app.sxv3.R.id.tvClock).show()
        view.findViewById<FillingHoldButton>(com.cxinc.app.sxv3.R.id.btnStop).show()
    }

    fun showClock(hour: Int, minute: Int, second: Int, tracking: Boolean, tag2412: Boolean) {
        // When tracking, formatTimeWithAmPm supplies the whole clock text and the separate unit
        // label is hidden. Otherwise the hour goes through to12Hour, both parts are padded, and
        // the unit label carries the am or pm marker.
        if (tracking) {
            view.findViewById<TextView>(com.cxinc.app.sxv3.R.id.tvClock).text =
                timeFormatter.formatTimeWithAmPm(hour, minute)
            view.findViewById<TextView>(com.cxinc.app.sxv3.R.id.tvTimeUnit).setHidden()
        } else {
            val h = timeFormatter.padTwoDigits(timeFormatter.to12Hour(hour))
            val m = timeFormatter.padTwoDigits(minute)
            view.findViewById<TextView>(com.cxinc.app.sxv3.R.id.tvClock).text = "$h:$m"
            // tag2412 true selects the am string and false selects pm. Either one is uppercased
            // using the default locale.
            view.findViewById<TextView>(com.cxinc.app.sxv3.R.id.tvTimeUnit).text =
                if (tag2412) view.resources.getString(com.cxinc.app.sxv3.R.string.am).uppercase(Locale.getDefault()) else view.resources.getString(
                    com.cxinc.app.sxv3.R.string.pm
                ).uppercase(Locale.getDefault())
            view.findViewById<TextView>(com.cxinc.app.sxv3.R.id.tvTimeUnit).show()
        }
    }

    fun showTimeLeft(timeLeftMs: Long) {
        // The formatted duration is passed as the format argument of the left_to_sleep string
        // resource.
        view.findViewById<TextView>(com.cxinc.app.sxv3.R.id.tvLeftToSleep).text =
            view.resources.getString(
                com.cxinc.app.sxv3.R.string.left_to_sleep,
                timeFormatter.formatDurationMillis(timeLeftMs)
            )
    }

    fun showAlarmRange(alarmRangeBegin: Long = 0, alarmRangeEnd: Long = 0) {
        // An alarmRange of 0 shows a single ring time, taken from alarmRangeEnd alone, so
        // alarmRangeBegin is ignored here.
        if (settings.alarmRange == 0) {
            view.findViewById<TextView>(com.cxinc.app.sxv3.R.id.tvAlarmRangeLabel).setText(
                com.cxinc.app.sxv3.R.string.alarm_will_ring_at,
            )
            view.findViewById<TextView>(com.cxinc.app.sxv3.R.id.tvAlarmRangeValue).text =
                timeFormatter.formatLocalTime(alarmRangeEnd)
        } else {
            // Both values default to 0, so calling with no arguments blanks the label and the
            // value.
            if (alarmRangeBegin == 0L && alarmRangeEnd == 0L) {
                view.findViewById<TextView>(com.cxinc.app.sxv3.R.id.tvAlarmRangeLabel).text = ""
                view.findViewById<TextView>(com.cxinc.app.sxv3.R.id.tvAlarmRangeValue).text = ""
            } else {
                view.findViewById<TextView>(com.cxinc.app.sxv3.R.id.tvAlarmRangeLabel)
                    .setText(com.cxinc.app.sxv3.R.string.alarm_range)
                // Begin and end are formatted separately and joined by a hyphen with no spaces.
                view.findViewById<TextView>(com.cxinc.app.sxv3.R.id.tvAlarmRangeValue).text =
                    "${timeFormatter.formatLocalTime(alarmRangeBegin)}-${timeFormatter.formatLocalTime(alarmRangeEnd)}"
            }
        }
    }

    companion object
}
