/*
 * Shows the ringing-alarm screen: the alarm time, a snooze button that doubles as a countdown
 * display, a hold-to-stop button and, when there is enough data, a weather panel. It is a passive
 * view driven by an injected AlarmEditPresenter. The presenter calls the show* methods, while a
 * snooze click and a completed hold on the stop button call back into it. Dependencies come from
 * an AlarmScreenModule sub-component, and presenter state, which is only an alarm id, is saved to
 * and read from bundles. While started, the fragment routes volume keys to the alarm stream and
 * keeps the screen on, and it undoes both in onStop.
 */
package com.brivirel.gm.ring.impl

import android.graphics.Rect
import android.media.AudioManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import app.core.prefs.ScreenLockController
import e.f.a.e.extensions.setHidden
import e.f.a.e.extensions.show
import app.ui.navigation.MainNavigator
import app.di.alarmscreen.AlarmScreenInjector
import app.di.alarmscreen.AlarmScreenModule
import app.alarm.edit2.AlarmEditPresenter
import app.alarm.edit2.AlarmEditScreen
import app.alarm.edit2.RingPresenter
import app.gm.stats.ui.SleepDetailFragment as SleepResultFragment
import e.f.a.util.TimeFormatter
import app.resources.ids.ViewIds
import com.brivirel.gm.alarm.impl.TimeProvider
import com.brivirel.gm.app.App
import com.brivirel.gm.common.fragment.presenter.PresenterFragment
import com.brivirel.gm.common.view.DimenUtils
import com.brivirel.gm.data.domain.entity.SleepMetrics
import com.brivirel.gm.ring.impl.view.FillingHoldButton
import com.brivirel.gm.weather.impl.WeatherForecastView
import com.cxinc.app.sxv3.R
import javax.inject.Inject

class RingFragment : PresenterFragment<AlarmEditPresenter>(), AlarmEditScreen, FillingHoldButton.FillCompleteListener {

	@Inject
	lateinit var presenter: AlarmEditPresenter
	@Inject
	lateinit var timeProvider: TimeProvider
	@Inject lateinit var timeFormatter: TimeFormatter
	@Inject
	lateinit var navigator: MainNavigator
	@Inject
	lateinit var screenLockManager: ScreenLockController

	private var use24HourFormat: Boolean = false
	/**
	 * A value of -1 is a sentinel that never equals a real hour or minute, so the first showTime
	 * call always draws.
	 */
	private var lastHour = -1
	private var lastMinute = -1
	/**
	 * Holds the button's original text size, captured in onViewCreated, so it can be restored
	 * after fitSnoozeTextSize shrinks the paint.
	 */
	private var snoozeTextSize: Float? = null

	/**
	 * Each getter looks the view up again and asserts that the fragment view exists, so these may
	 * only be used between onCreateView and onDestroyView.
	 */
	private val btnSnooze: Button get() = view!!.findViewById(ViewIds.btnSnooze)
	private val btnStop: FillingHoldButton get() = view!!.findViewById(ViewIds.btnStop)
	private val tvClock: TextView get() = view!!.findViewById(ViewIds.tvClock)
	private val tvTimeUnit: TextView get() = view!!.findViewById(ViewIds.tvTimeUnit)
	private val background: ImageView get() = view!!.findViewById(ViewIds.background)
	private val weatherGroup: Group get() = view!!.findViewById(ViewIds.weatherGroup)
	private val tvNowTemp: TextView get() = view!!.findViewById(ViewIds.tvNowTemp)
	private val tvNowTempUnit: TextView get() = view!!.findViewById(ViewIds.tvNowTempUnit)
	private val tvNowWind: TextView get() = view!!.findViewById(ViewIds.tvNowWind)
	private val tvNowWindUnit: TextView get() = view!!.findViewById(ViewIds.tvNowWindUnit)
	private val imvNowState: ImageView get() = view!!.findViewById(ViewIds.imvNowState)

	companion object RingFragmentFactory {

		// A default of 0 stands for no snoozed alarm; the arguments bundle reaches the presenter
		// through attach in createPresenter.
		fun newInstance(snoozedAlarmId: Long = 0L): RingFragment {
			val fragment = RingFragment()
			val args = Bundle()
			args.putLong("snoozed_alarm_id", snoozedAlarmId)
			fragment.arguments = args
			return fragment
		}

	}

	override fun createComponent(): Any? {
		val activityComponent = activityComponent
		return activityComponent.plus(AlarmScreenModule())
	}

	override fun injectComponent(diComponent: Any) {
		(diComponent as AlarmScreenInjector).inject(this)
	}

	override fun isMainScreen(): Boolean {
		return false
	}

	override fun hasToolbar(): Boolean {
		return false
	}

	/**
	 * Returns null when there is no bundle; otherwise the id is read from "alarmId", the same key
	 * savePresenterState writes, falling back to 0.
	 */
	override fun extractPresenterArgs(bundle: Bundle?): Any? {
		var presenterState: RingPresenter.State? = null
		if (bundle != null) {
			presenterState = RingPresenter.State()
			presenterState.alarmId = bundle.getLong("alarmId", 0)
		}
		return presenterState
	}

	override fun savePresenterState(bundle: Bundle, presenterState: Any?) {
		if (presenterState != null) {
			bundle.putLong("alarmId", (presenterState as RingPresenter.State).alarmId)
		}
	}

	/**
	 * Relies on injection having already filled presenter; attach receives both the restored state
	 * and the fragment arguments.
	 */
	override fun createPresenter(savedState: Any?): AlarmEditPresenter {
		presenter.attach(this, savedState, arguments)
		return presenter
	}

	override fun showLoading() {
		navigator.openSettingsTab()
	}

	/**
	 * Views are touched only when the hour or minute differs from the last drawn values, so
	 * repeated calls with the same time are cheap. isAM is taken from the raw 24-hour hour before
	 * any conversion.
	 */
	override fun showTime(alarmHour: Int, alarmMinute: Int, realHour: Int) {
		var hour = alarmHour
		val isAM = timeFormatter.isAm(alarmHour)
		if (!use24HourFormat) {
			hour = timeFormatter.to12Hour(alarmHour)
		}
		if (lastHour != alarmHour || lastMinute != alarmMinute) {
			lastHour = alarmHour
			lastMinute = alarmMinute
			if (use24HourFormat) {
				tvClock.text = timeFormatter.formatTimeWithAmPm(hour, alarmMinute)
				tvTimeUnit.setHidden()
			} else {
				val hours = timeFormatter.padTwoDigits(timeFormatter.to12Hour(hour))
				val minutes = timeFormatter.padTwoDigits(alarmMinute)
				tvClock.text = "$hours:$minutes"
				tvTimeUnit.text = if (isAM) resources.getString(R.string.am).toUpperCase() else resources.getString(R.string.pm).toUpperCase()
				tvTimeUnit.show()
			}
		}
	}

	/**
	 * A null state is ignored. When the alarm is not ringing, the button is emptied, disabled and
	 * its text shrunk so the countdown fits. When ringing, the saved original size is restored.
	 */
	override fun showRingtone(ringState: RingState?) {
		if (ringState != null) {
			if (!ringState.isRinging) {
				btnSnooze.text = null
				btnSnooze.isEnabled = false
				fitSnoozeTextSize()
			} else {
				btnSnooze.isEnabled = true
				btnSnooze.setText(R.string.snooze_alarm)
				if (snoozeTextSize != null) {
					btnSnooze.paint.textSize = snoozeTextSize!!
				}
			}
		}
	}

	override fun showAlarms(sleepMetricsList: List<SleepMetrics>?) {
		// Without enough hours of data, the screen falls back to the sunny background and the
		// weather group is hidden; otherwise only the first list entry is shown.
		if (!WeatherForecastView.helper.hasEnoughHours(sleepMetricsList)) {
			background.setImageResource(R.drawable.bg_alarm_sunny)
			weatherGroup.setHidden(true)
		} else if (sleepMetricsList != null) {
			val tempUnit = App.getInstance().settings.temperatureUnit
			val windUnit = App.getInstance().settings.windUnit
			val sleepMetrics = sleepMetricsList[0]
			val temperature = WeatherForecastView.helper.convertTemperature(sleepMetrics.averageScore, tempUnit).toInt()
			tvNowTemp.text = temperature.toString()
			// A unit of 1 means Celsius and anything else Fahrenheit; for wind, 0 is mph, 2 is m/s
			// and any other value km/h.
			tvNowTempUnit.text = if (tempUnit == 1) "\u00b0C" else "\u00b0F"

			val windSpeed = WeatherForecastView.helper.convertWind(sleepMetrics.maxScore, windUnit).toInt()
			tvNowWind.text = windSpeed.toString()
			val windUnitString = when (windUnit) {
				0 -> R.string.wind_mph
				2 -> R.string.wind_ms
				else -> R.string.wind_kmh
			}
			tvNowWindUnit.setText(windUnitString)


			imvNowState.setImageResource(WeatherForecastView.helper.iconFor(sleepMetrics))
			val screenState = WeatherForecastView.helper.backgroundFor(sleepMetrics)
			background.setImageResource(screenState.imageId)
			weatherGroup.show()
		}
	}

	override fun showStartTime(millis: Long) {
		// The countdown only replaces the label while the button is disabled, which showRingtone
		// does when the alarm is not ringing. Example: 125000 ms gives minutes 2 and seconds 5, so
		// the label reads "02:05"; minutes are not capped, so 6000000 ms gives "100:00".
		if (!btnSnooze.isEnabled && millis > 0) {
			val minutes = (millis / 60000L).toInt()
			val seconds = ((millis - minutes * 60000L) / 1000L).toInt()
			val timeBuilder = StringBuilder()
			if (minutes < 10) {
				timeBuilder.append("0")
			}
			timeBuilder.append(minutes)
			timeBuilder.append(":")
			if (seconds < 10) {
				timeBuilder.append("0")
			}
			timeBuilder.append(seconds)
			btnSnooze.text = getString(R.string.remaining_snoozing_pattern, timeBuilder.toString())
		}
	}

	override fun showEndTime(sleepId: Long) {
		val sleepResultFragment = SleepResultFragment.newInstance(sleepId)
		navigator.showFragment(sleepResultFragment)
	}

	fun setPresenterEnabled(enabled: Boolean) {
		presenter.setEnabled(enabled)
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		return inflater.inflate(com.cxinc.app.sxv3.R.layout.fragment_ring, container, false)
	}

	override fun onDestroyView() {
		super.onDestroyView()
		// Resets the sentinels so that a recreated view redraws the time on its first showTime
		// call.
		lastHour = -1
		lastMinute = -1
	}

	override fun onStart() {
		super.onStart()
		// The format is read on every start so a system setting changed while the fragment was
		// stopped is picked up. Each flag set here is reversed in onStop.
		use24HourFormat = timeProvider.is24HourFormat
		activity?.volumeControlStream = AudioManager.STREAM_ALARM
		adView.setSkipScreenLock(true)
		screenLockManager.setKeepScreenOn(true)
	}

	override fun onStop() {
		super.onStop()
		activity?.volumeControlStream = AudioManager.STREAM_SYSTEM
		screenLockManager.setKeepScreenOn(false)
		adView.setSkipScreenLock(false)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		btnStop.setCallback(this)

		btnSnooze.setOnClickListener { presenter.stepBackward() }
		// Captured before fitSnoozeTextSize can shrink the paint, so it holds the layout's own
		// size.
		snoozeTextSize = btnSnooze.paint.textSize
	}

	override fun onHoldCompleted() {
		presenter.stepForward()
	}

	/**
	 * Shrinks the paint by one pixel per pass until the widest expected label, built with "99:99",
	 * plus 10 px fits the screen width minus twice the start margin and twice the start padding.
	 * Example: a 1080 px screen with a 48 px margin and 24 px padding leaves 1080 − 96 − 48 = 936
	 * px.
	 */
	private fun fitSnoozeTextSize() {
		val textPaint = btnSnooze.paint
		val maxBtnWidth = DimenUtils.screenWidth
		val maxBtnTextWidth = maxBtnWidth - ((btnSnooze.layoutParams as ConstraintLayout.LayoutParams).marginStart * 2) - btnSnooze.paddingStart * 2
		val snoozingText = getString(R.string.remaining_snoozing_pattern, "99:99")
		var fits = false
		val bounds = Rect()
		while (!fits) {
			textPaint.getTextBounds(snoozingText, 0, snoozingText.length, bounds)
			if (bounds.width() + 10 <= maxBtnTextWidth) {
				fits = true
			} else {
				textPaint.textSize--
			}
		}
	}
}
