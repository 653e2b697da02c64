/*
 * Binds a list of Alarm entities into RecyclerView rows, each showing the time, an AM/PM label in
 * 12-hour mode, a repeat-day summary, an enable switch and an indicator icon. The host pushes data
 * through updateAlarms, which replaces the list and the selected alarm and rebinds every row. Row
 * clicks and switch toggles go back out through listener lambdas that are set beforehand. The
 * selected alarm is shared state: binding highlights the row whose id matches it, and toggling a
 * switch makes that row's alarm the new selection.
 */
package com.brivirel.gm.main.impl

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.Switch
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.alarm.dialog.WeekDaysFormatter
import e.f.a.e.extensions.setHidden
import e.f.a.e.extensions.show
import e.f.a.util.TimeFormatter
import app.resources.ids.ViewIds
import com.brivirel.gm.data.domain.entity.Alarm
import com.cxinc.app.sxv3.R

class AlarmAdapter(private val context: Context, private val timeFormatter: TimeFormatter,
							private val daysSummaryHelper: WeekDaysFormatter) : RecyclerView.Adapter<AlarmAdapter.AlarmViewHolder>() {

	private val inflater = LayoutInflater.from(context)
	private val highlightColor = ContextCompat.getColor(context, R.color.alarm_list_highlight)

	/**
	 * Holds the caller's list reference as given, so rows only reflect changes after updateAlarms
	 * is called again.
	 */
	private var alarms: List<Alarm> = ArrayList()
	private var selectedAlarm: Alarm? = null

	/**
	 * Stays null until a listener is set, and a click then does nothing.
	 */
	private var onAlarmClick: ((alarm: Alarm) -> Unit)? = null

	private var onAlarmToggled: ((alarm: Alarm, enabled: Boolean) -> Unit)? = null

	fun setOnAlarmClickListener(block: (alarm: Alarm) -> Unit) {
		onAlarmClick = block
	}

	fun setOnAlarmToggledListener(block: (alarm: Alarm, enabled: Boolean) -> Unit) {
		onAlarmToggled = block
	}

	fun updateAlarms(newAlarms: List<Alarm>, selected: Alarm?) {
		alarms = newAlarms
		selectedAlarm = selected
		notifyDataSetChanged()
	}

	override fun getItemCount(): Int {
		return alarms.size
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AlarmViewHolder {
		val inflate = inflater.inflate(R.layout.item_alarm, parent, false)
		val viewHolder = AlarmViewHolder(inflate)
		// The listener is attached once per holder and reads the position at click time, so a
		// recycled holder reports its current row; NO_POSITION, which is returned while the item
		// is not bound, skips the callback.
		viewHolder.itemView.setOnClickListener {
			val position = viewHolder.adapterPosition
			if (position != RecyclerView.NO_POSITION) {
				onAlarmClick?.invoke(alarms[position])
			}
		}
		return viewHolder
	}

	override fun onBindViewHolder(holder: AlarmViewHolder, position: Int) {
		val alarm = alarms[position]
		if (timeFormatter.is24Hour) {
			holder.time.text = timeFormatter.formatTimeWithAmPm(alarm.hour, alarm.minute)
			holder.timeUnit.setHidden()
		} else {
			val hour = timeFormatter.to12Hour(alarm.hour)
			val hours = timeFormatter.padTwoDigits(hour)
			val minute = timeFormatter.padTwoDigits(alarm.minute)
			holder.time.text = "$hours:$minute"
			val isAm = timeFormatter.isAm(alarm.hour)
			holder.timeUnit.text = if (isAm) context.getString(com.cxinc.app.sxv3.R.string.am).toUpperCase() else context.getString(com.cxinc.app.sxv3.R.string.pm).toUpperCase()
			holder.timeUnit.show()
		}

		// The old listener is removed before isChecked is set, so rebinding a recycled row cannot
		// report a toggle the user never made; a fresh listener is attached afterwards.
		holder.alarmSwitch.setOnCheckedChangeListener(null)
		if (alarm.isEnabled) {
			holder.time.alpha = 1f
			holder.indicator.setImageResource(com.cxinc.app.sxv3.R.drawable.ic_alarm_indicator_on)
			holder.alarmSwitch.isChecked = true
		} else {
			// Disabled alarms dim the time to 60% opacity.
			holder.time.alpha = 0.6f
			holder.indicator.setImageResource(com.cxinc.app.sxv3.R.drawable.ic_alarm_indicator_off)
			holder.alarmSwitch.isChecked = false
		}
		holder.alarmSwitch.setOnCheckedChangeListener(AlarmCheckListener(holder))
		holder.repeatDays.text = if (alarm.days.hasAnyDay()) daysSummaryHelper.formatDays(alarm.days) else context.getString(com.cxinc.app.sxv3.R.string.alarm_no_repeat)
		// Holders are recycled, so the highlight is cleared first and reapplied only to the
		// matching row.
		holder.container.background = null
		// Matching is by getId, so a selected alarm taken from an older list still highlights its
		// counterpart in the new one.
		if (selectedAlarm != null && alarm.getId() == selectedAlarm!!.getId()) {
			holder.container.setBackgroundColor(highlightColor)
		}

	}

	inner class AlarmViewHolder(view: View) : RecyclerView.ViewHolder(view) {
		val container: ConstraintLayout = view.findViewById(ViewIds.container)
		val time: TextView = view.findViewById(ViewIds.tvTime)
		val timeUnit: TextView = view.findViewById(ViewIds.tvTimeUnit)
		val repeatDays: TextView = view.findViewById(ViewIds.tvRepeatDays)
		val alarmSwitch: Switch = view.findViewById(ViewIds.switchAlarm)
		val indicator: ImageView = view.findViewById(ViewIds.imvAlarmIndicator)
	}

	/**
	 * Highlights the toggled row directly without rebinding, so a previously highlighted row keeps
	 * its colour until the next updateAlarms. selectedAlarm is set before the callback runs, so
	 * the callback already sees the new selection.
	 */
	private inner class AlarmCheckListener constructor(private val viewHolder: AlarmViewHolder) : CompoundButton.OnCheckedChangeListener {
		override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
			val adapterPosition = viewHolder.adapterPosition
			if (adapterPosition != RecyclerView.NO_POSITION) {
				viewHolder.container.setBackgroundColor(highlightColor)
				selectedAlarm = alarms[adapterPosition]
				onAlarmToggled?.invoke(selectedAlarm!!, isChecked)
			}
		}


	}
}
