/*
 * Shows the seven weekdays as a multi-choice list, ordered to start on the calendar's first day of
 * the week, and edits a WeekDays selection that is held as an int through toBitmask. The selection
 * comes from saved state if present, otherwise from the ARG_DAYS argument, otherwise from a
 * default WeekDays(). Each checkbox toggle writes straight into it, and OK hands it to the target
 * fragment or, failing that, to the parent fragment. onCreate casts the activity to MainActivity
 * to inject timeProvider. onCreateDialog then reads timeProvider to set firstDayOffset before it
 * builds the lists.
 */
package app.alarm.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import com.brivirel.gm.alarm.impl.TimeProvider
import com.brivirel.gm.common.fragment.SafeDialogFragment
import com.brivirel.gm.data.domain.entity.WeekDays
import com.brivirel.gm.main.impl.MainActivity
import com.cxinc.app.sxv3.R
import java.util.Calendar
import javax.inject.Inject

class WeekDaysDialog : SafeDialogFragment() {
    private var days: WeekDays? = null
    @Inject
    lateinit var timeProvider: TimeProvider
    /**
     * How far the list is shifted from Sunday: Calendar.firstDayOfWeek minus 1. That is 0 when
     * weeks start on Sunday and 1 when they start on Monday.
     */
    private var firstDayOffset: Int = 0

    interface OnDaysSelectedListener {
        fun onDaysSelected(weekDays: WeekDays?)
    }

    private fun dayNames(): Array<CharSequence> {
        return Array(7) { i -> dayName(calendarDayAt(i)) }
    }

    /**
     * Uses days!!, so it relies on onCreate having set days. Entries line up with dayNames because
     * both go through calendarDayAt.
     */
    private fun checkedDays(): BooleanArray {
        return BooleanArray(7) { i -> days!![calendarDayAt(i)] }
    }

    /**
     * Maps a list position 0..6 to a Calendar day constant 1..7, wrapping past Saturday. With
     * firstDayOffset 1, position 0 gives 2 (MONDAY), and position 6 gives 8, which wraps to 1
     * (SUNDAY).
     */
    private fun calendarDayAt(position: Int): Int {
        val day = position + firstDayOffset + 1
        return if (day > 7) day - 7 else day
    }

    private fun dayName(day: Int) = when (day) {
        Calendar.SUNDAY -> getString(R.string.sunday)
        Calendar.MONDAY -> getString(R.string.monday)
        Calendar.TUESDAY -> getString(R.string.tuesday)
        Calendar.WEDNESDAY -> getString(R.string.wednesday)
        Calendar.THURSDAY -> getString(R.string.thursday)
        Calendar.FRIDAY -> getString(R.string.friday)
        Calendar.SATURDAY -> getString(R.string.saturday)
        else -> getString(R.string.saturday)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity as MainActivity).applyImmersiveMode()?.injectWeekDaysDialog(this)

        // Saved state takes precedence over the original arguments, because onSaveInstanceState
        // writes the edited selection under the same ARG_DAYS key. Bundle.getInt returns 0 when
        // the key is missing.
        val arguments = savedInstanceState ?: arguments
        if (arguments != null) {
            days = WeekDays(arguments.getInt(ARG_DAYS))
        }
        if (days == null) {
            days = WeekDays()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val calendar = timeProvider.calendar
        // Must run before dayNames and checkedDays, which both depend on this offset through
        // calendarDayAt.
        firstDayOffset = calendar.firstDayOfWeek - 1

        val dayNames = dayNames()
        val checked = checkedDays()

        val builder = AlertDialog.Builder(activity!!)
        builder.setTitle(R.string.title_alarm_days)
        // The list position is converted back to a calendar day before days is updated. Cancel
        // notifies nobody, but the toggles have already changed days.
        builder.setMultiChoiceItems(dayNames, checked) { _, i, isChecked ->
            days?.setDay(calendarDayAt(i), isChecked)
        }
        builder.setNegativeButton(android.R.string.cancel, null)
        // The parent is notified only when the target fragment is not a listener, so at most one
        // listener gets the selection.
        builder.setPositiveButton(android.R.string.ok) { _, _ ->
            val target = targetFragment
            if (target is OnDaysSelectedListener) {
                target.onDaysSelected(days)
            } else {
                val parent = parentFragment
                parent?.let {
                    if (it is OnDaysSelectedListener) {
                        it.onDaysSelected(days)
                    }
                }
            }
        }

        return builder.create()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Writes the current selection into the saved state so that onCreate rebuilds it from
        // ARG_DAYS after recreation.
        outState.putInt(ARG_DAYS, days!!.toBitmask())
    }

    companion object {
        private val ARG_DAYS = "days"

        /**
         * With null days no arguments are set, so onCreate falls back to WeekDays().
         */
        fun newInstance(days: WeekDays?): WeekDaysDialog {
            val dialog = WeekDaysDialog()
            if (days != null) {
                val args = Bundle()
                args.putInt(ARG_DAYS, days.toBitmask())
                dialog.arguments = args
            }
            return dialog
        }
    }
}
