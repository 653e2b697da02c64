/*
 * Runs the alarm screen: a time picker, on/off switch and day picker for one alarm, a countdown
 * and wake-up window text, an expandable weather forecast panel and a two-page tutorial overlay.
 * User input is forwarded to the injected BaseAlarmPresenter, which calls back through the
 * AlarmView methods here to redraw the controls. Fields such as dayPickerPending, weatherBound and
 * lastPosition record what has already been drawn, so repeated callbacks skip work; onCreateView
 * resets the flags tied to the view. Microphone permission runs as a chain of a rationale dialog,
 * the system request and then a settings dialog, and presenter.stopSleepTracking is called at the
 * points where the chain can go on.
 */
package com.brivirel.gm.alarms.impl

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.Switch
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat

import androidx.core.view.ViewCompat
import com.brivirel.android.BrivirelSdk
import com.brivirel.gm.alarm.impl.TimeProvider
import com.brivirel.gm.common.fragment.MessageDialogFragment
import com.brivirel.gm.common.fragment.presenter.PresenterFragment
import com.brivirel.gm.common.view.picker.AlarmTimePicker
import com.brivirel.gm.common.view.picker.AmPmPicker
import com.brivirel.gm.data.domain.entity.Alarm
import com.brivirel.gm.data.domain.entity.SleepMetrics
import com.brivirel.gm.main.impl.MainActivity
import com.brivirel.gm.weather.impl.WeatherForecastView
import com.cxinc.app.sxv3.R
import com.deb.jump.BannerView
import com.deb.jump.Hm_slideShow

import app.alarm.dialog.AlarmSettingsFragment
import app.alarm.edit.AlarmView
import app.alarm.edit.BaseAlarmPresenter
import sleep.tracker.event.WurSettingsOpenedEvent
import e.f.a.e.extensions.setHidden
import e.f.a.e.extensions.show
import app.ui.navigation.MainNavigator
import app.sleep.alarm.AlarmTimings
import app.di.home.AlarmListInjector
import app.di.home.HomeModule
import app.main.core.alarm.alarmrepo.AlarmRepository
import app.playlist.TimerSettings
import app.ui.settings.injection.SleepTimerDialogFragment
import e.f.a.util.PermissionHelper
import e.f.a.util.TimeFormatter

import javax.inject.Inject

/**
 * Acts as the presenter's AlarmView and also as the listener for its own message dialogs
 * (onDialogClick) and for the sleep timer dialog it opens from the wake-up window link
 * (onTimerSelected).
 */
class AlarmsFragment : PresenterFragment<BaseAlarmPresenter>(), AlarmView,
    MessageDialogFragment.DialogClickListener, SleepTimerDialogFragment.OnTimerSelectedListener {

    /**
     * createPresenter attaches and returns this same injected instance, so injection must finish
     * before createPresenter runs, or the lateinit access throws.
     */
    @Inject
    lateinit var presenter: BaseAlarmPresenter

    @Inject
    lateinit var navigator: MainNavigator

    @Inject
    lateinit var timeFormatter: TimeFormatter

    @Inject
    lateinit var settings: TimerSettings

    @Inject
    lateinit var eventTracker: AlarmRepository

    @Inject
    lateinit var timeProvider: TimeProvider

    /**
     * Owns the expandable weather panel; bindView(rootView) in onCreateView must run before
     * setUpWeatherView reads expandableWeatherView.
     */
    @Inject
    lateinit var alarmsViewHelper: ExpandableWeatherController

    @Inject
    lateinit var permissionUtil: PermissionHelper

    @Inject
    lateinit var appConfig: AlarmTimings

    /**
     * Null until setUpWeatherView runs, so removeBottomPadding does nothing before then.
     */
    private var weatherView: WeatherForecastView? = null
    /**
     * True once the first display-mode pass has run for the current view; from then on showAlarms
     * calls setDisplayMode instead of going through setupActionBarTitle.
     */
    private var weatherBound = false
    /**
     * Set by the first showAlarms and not cleared in onCreateView, so a recreated view can do its
     * display-mode pass as soon as it is bound again.
     */
    private var alarmsLoaded = false
    private var alarms: List<SleepMetrics>? = null
    /**
     * While true, the next showNextAlarm chooses the day picker's visibility from the alarm's days
     * and then clears the flag, so later redraws keep whatever visibility is current.
     */
    private var dayPickerPending = true
    /**
     * Minute of the last countdown redraw in showTimeChanged; -1 matches no minute, so setting it
     * forces the next tick to redraw.
     */
    private var lastPosition = -1

    /**
     * injectComponent casts this object back to AlarmListInjector, so the cast throws
     * ClassCastException if the object is not one.
     */
    override fun createComponent(): Any = activityComponent.alarmList(HomeModule())

    override fun injectComponent(component: Any?) {
        (component as AlarmListInjector).injectAlarmList(this)
    }

    override fun shouldShowAds(): Boolean = true

    override fun createPresenter(component: Any?): BaseAlarmPresenter {
        presenter.attach(this, component, arguments)
        return presenter
    }

    /**
     * The selected value is ignored: the descriptions are rebuilt from the current settings and
     * presenter.alarm, and nothing happens while presenter.alarm is null.
     */
    override fun onTimerSelected(time: Int) {
        presenter.alarm?.let { updateAlarmDescriptions(it) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(com.cxinc.app.sxv3.R.layout.fragment_alarms, container, false)
        BannerView(context, rootView.findViewById<Hm_slideShow>(R.id.mBanner))

        // Both flags belong to the view, so a recreated view decides the day picker visibility and
        // the first weather display mode again.
        dayPickerPending = true
        weatherBound = false

        alarmsViewHelper.bindView(rootView)

        setUpWeatherView(inflater)

        return rootView
    }

    private fun setUpWeatherView(inflater: LayoutInflater) {
        // Inflated with a null parent, so the XML root's layout params are not applied; they are
        // set by hand below before the view is given to the panel.
        inflater.inflate(com.cxinc.app.sxv3.R.layout.view_weather_forecast, null, false).also { view ->
            weatherView = WeatherForecastView(view, timeFormatter)
            view.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams
                .WRAP_CONTENT).apply {
                gravity = Gravity.CENTER_HORIZONTAL
            }
            alarmsViewHelper.expandableWeatherView.setWeatherView(view, R.dimen.weather_view_bottom)
            alarmsViewHelper.expandableWeatherView.findViewById<ConstraintLayout>(R.id.bottomContainer).setOnClickListener {
                alarmsViewHelper.expandableWeatherView.toggle()
            }
            // The side menu is enabled only while the panel is collapsed; every other expand state
            // disables it.
            alarmsViewHelper.expandableWeatherView.setStateListener(object : ExpandableWeatherView.StateListener {
                override fun onStateChanged(state: ExpandableWeatherView.ExpandState) {
                    when (state) {
                        ExpandableWeatherView.ExpandState.STATE_COLLAPSED -> MainActivity.toggleSideMenu(activity, true)
                        else -> MainActivity.toggleSideMenu(activity, false)
                    }
                }


            })
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<ImageButton>(R.id.imvSettings).setOnClickListener {
            presenter.showTimeLeft()
        }

        // showNextAlarm reattaches this same stored listener after muting the switch, so it has to
        // stay a single instance.
        requireView().findViewById<Switch>(R.id.switchAlarm).setOnCheckedChangeListener(alarmSwitchListener)

        requireView().findViewById<DayPickerView>(R.id.dayPickerView).setOnDayChangeListener {
            presenter.changeWeekDays(it)
        }

        // AM/PM flips and hour/minute changes both call saveAlarmTime, which reads the whole
        // picker, so either event sends a complete time.
        requireView().findViewById<AlarmTimePicker>(R.id.alarmPicker).setOnAmPmChangedListener(object : AmPmPicker.AmPmChangedListener {
            override fun onAmPmChanged() {
                saveAlarmTime()
            }

        })
        requireView().findViewById<AlarmTimePicker>(R.id.alarmPicker).setOnTimeChangedListener(object : AlarmTimePicker.TimeChangedListener {
            override fun onTimeChanged() {
                saveAlarmTime()
            }

        })

        requireView().findViewById<Button>(R.id.btnStartTracking).setOnClickListener {
            presenter.skipAlarm()
        }

        // Same cancelSnooze call that onBackPressed makes while the shadow is visible.
        requireView().findViewById<View>(R.id.vTutorialShadow).setOnClickListener { applyNavigationMode() }
    }

    fun requestTutorial() {
        presenter.startSnooze()
    }

    fun applyNavigationMode() {
        presenter.cancelSnooze()
    }

    /**
     * The presenter always gets a 24-hour value: in 12-hour mode the picker hour and its AM flag
     * go through to24Hour, and in 24-hour mode the picker hour is passed as it is.
     */
    private fun saveAlarmTime() {
        val alarmPicker = requireView().findViewById<AlarmTimePicker>(R.id.alarmPicker)
        var hour = alarmPicker.hour
        if (!alarmPicker.isTwentyFourHour) {
            hour = timeFormatter.to24Hour(hour, alarmPicker.isAm)
        }
        val minute = alarmPicker.minute
        presenter.changeTime(hour, minute)
    }

    /**
     * Enabling clears lastPosition so the next tick rewrites the countdown; disabling writes the
     * off text at once rather than waiting for a presenter callback.
     */
    private val alarmSwitchListener = object : CompoundButton.OnCheckedChangeListener {
        override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
            if (isChecked) {
                lastPosition = -1
                presenter.enableAlarm()
            } else {
                presenter.disableAlarm()
                val tvAlarmTopDesc = requireView().findViewById<TextView>(R.id.tvAlarmTopDesc)
                tvAlarmTopDesc.text = getString(R.string.alarm_is_off)
            }
        }
    }

    /**
     * The AM flag is read from the original 24-hour value before hour is overwritten by to12Hour;
     * for example, an alarm at 19 gets isAm(19) first and only then to12Hour(19). lastPosition is
     * reset so that the countdown is redrawn for this alarm.
     */
    override fun showNextAlarm(alarm: Alarm, enabled: Boolean) {
        lastPosition = -1

        var hour = alarm.hour
        val minute = alarm.minute
        if (!timeFormatter.is24Hour) {
            requireView().findViewById<AlarmTimePicker>(R.id.alarmPicker).setAm(timeFormatter.isAm(hour))
            hour = timeFormatter.to12Hour(hour)
        }
        val alarmPicker = requireView().findViewById<AlarmTimePicker>(R.id.alarmPicker)
        alarmPicker.hour = hour
        alarmPicker.minute = minute

        // remove on checked change listener to prevent notification of that change
        val switchAlarm = requireView().findViewById<Switch>(R.id.switchAlarm)
        switchAlarm.setOnCheckedChangeListener(null)
        switchAlarm.isChecked = alarm.isEnabled
        switchAlarm.setOnCheckedChangeListener(alarmSwitchListener)
        // Hidden when the alarm has no day selected, shown otherwise; this decision is made only
        // once for each time the flag is raised.
        if (this.dayPickerPending) {
            if (alarm.days.hasAnyDay()) {
                requireView().findViewById<DayPickerView>(R.id.dayPickerView).show()
            } else {
                requireView().findViewById<DayPickerView>(R.id.dayPickerView).setHidden(true)
            }
            this.dayPickerPending = false
        }
        updateAlarmControls(alarm, enabled)
        // Days are pushed to the picker on every call, even when its visibility was left alone.
        requireView().findViewById<DayPickerView>(R.id.dayPickerView).setWeekDays(alarm.days)
    }

    /**
     * When enabled is true, the picker and the day picker keep their current enabled state; when
     * it is false, both follow alarm.isEnabled.
     */
    private fun updateAlarmControls(alarm: Alarm, enabled: Boolean) {
        val active = alarm.isEnabled
        if (!enabled) {
            requireView().findViewById<AlarmTimePicker>(R.id.alarmPicker).isEnabled = active
            requireView().findViewById<DayPickerView>(R.id.dayPickerView).isEnabled = active
        }
        updateAlarmDescriptions(alarm)
    }

    /**
     * Request code 1 sends the OK click to onDialogClick, which then asks the system for
     * RECORD_AUDIO.
     */
    private fun showAudioPermissionDialog() {
        MessageDialogFragment.Builder().apply {
            setMessageRes(R.string.record_audio_permission_text)
            setPositiveButton(R.string.ok)
            setHandleClick(true)
            setCancelable2(false)
        }.buildWithRequestCode(1).showMessageDialog(childFragmentManager)
    }

    /**
     * For a different alarm id, including when the presenter holds no alarm yet, the day picker
     * visibility is set now and dayPickerPending is raised so that showNextAlarm decides it again.
     * The same alarm keeps its current visibility.
     */
    fun updateAlarm(alarm: Alarm, enabled: Boolean) {
        if (alarm.id != presenter.alarm?.id) {
            dayPickerPending = true
            if (alarm.days.hasAnyDay()) {
                requireView().findViewById<DayPickerView>(R.id.dayPickerView).show()
            } else {
                requireView().findViewById<DayPickerView>(R.id.dayPickerView).setHidden(true)
            }
        }
        presenter.updateAlarm(alarm, enabled)
    }

    private fun getWeatherOffset(): Int {
        // Returns 31 when the helper reports enough hours for the loaded alarms and 30 otherwise;
        // both display-mode calls receive this value.
        return if (!WeatherForecastView.helper.hasEnoughHours(alarms)) 30 else 31
    }

    /**
     * Example: alarmRange 30 gives startTime = triggerTime - 30 * 60000, which is 1,800,000 ms
     * before the trigger; alarmRange 0 hides the bottom text. A disabled alarm gets the manual-end
     * text, the off text and the without-alarm button label instead.
     */
    private fun updateAlarmDescriptions(alarm: Alarm) {
        if (alarm.isEnabled) {
            if (settings.alarmRange == 0) {
                requireView().findViewById<TextView>(R.id.tvAlarmBottomDesc).setHidden(true)
            } else {
                // The calendar is set to the current time before resolving, so the trigger is
                // computed from now and not from any value it held before.
                val triggerTime = Alarm.resolveTriggerTime(alarm, timeProvider.calendar.apply {
                    timeInMillis = timeProvider.currentTimeMillis()
                }, timeProvider)
                val wakeUpTime = timeFormatter.formatLocalTime(triggerTime)
                val startTime = timeFormatter.formatLocalTime(triggerTime - settings.alarmRange * 60000L)
                val wakeUpStr = getString(R.string.alarm_wake_up_between, startTime, wakeUpTime)
                val clickableSpan = object : ClickableSpan() {

                    override fun onClick(widget: View) {
                        BrivirelSdk.logEvent(WurSettingsOpenedEvent.FACTORY.ofAlarmScreen())
                        SleepTimerDialogFragment().show(childFragmentManager, SleepTimerDialogFragment::class.java
                            .simpleName)
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        // context is null once the fragment is detached, and the link color then
                        // falls back to plain blue.
                        context?.let {
                            ds.color = ContextCompat.getColor(it, com.cxinc.app.sxv3.R.color.main_accent)
                        } ?: run {
                            ds.color = Color.BLUE
                        }
                        ds.isUnderlineText = false
                        ds.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
                    }
                }
                SpannableString(wakeUpStr).apply {
                    // The link covers the text from just after the first colon to the end; if the
                    // string has no colon, indexOf returns -1 and the whole text becomes the link.
                    setSpan(clickableSpan, indexOf(":") + 1, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    requireView().findViewById<TextView>(R.id.tvAlarmBottomDesc).text = this
                    // A ClickableSpan receives taps only with LinkMovementMethod set, and the
                    // transparent highlight hides the press color.
                    requireView().findViewById<TextView>(R.id.tvAlarmBottomDesc).movementMethod = LinkMovementMethod.getInstance()
                    requireView().findViewById<TextView>(R.id.tvAlarmBottomDesc).highlightColor = Color.TRANSPARENT
                    requireView().findViewById<TextView>(R.id.tvAlarmBottomDesc).show()
                }
            }
            requireView().findViewById<Button>(R.id.btnStartTracking).text = getString(R.string.track_with_alarm)
            // Makes the next showTimeChanged tick redraw the countdown in tvAlarmTopDesc.
            lastPosition = -1
        } else {
            requireView().findViewById<TextView>(R.id.tvAlarmBottomDesc).text = getString(R.string.alarm_end_manually)
            requireView().findViewById<TextView>(R.id.tvAlarmBottomDesc).show()
            requireView().findViewById<TextView>(R.id.tvAlarmTopDesc).text = getString(R.string.alarm_is_off)
            requireView().findViewById<Button>(R.id.btnStartTracking).text = getString(R.string.track_without_alarm)
        }
    }

    override fun showAlarmTime(tick: Long, enabled: Boolean) {
        navigator.showFragment(AlarmSettingsFragment.newInstance(tick, enabled))
    }

    /**
     * Redraws at most once per minute value: ticks from 10:15:00 to 10:15:59 all carry minute 15,
     * so only the first one updates the text. A disabled or null alarm leaves the text unchanged,
     * but the minute is still recorded.
     */
    override fun showTimeChanged(hour: Int, minute: Int, seconds: Int) {
        if (lastPosition != minute) {
            lastPosition = minute
            presenter.alarm?.let { alarm ->
                if (alarm.isEnabled) {
                    val triggerTime = Alarm.resolveTriggerTime(alarm, timeProvider.calendar.apply {
                        timeInMillis = timeProvider.currentTimeMillis()
                    }, timeProvider)
                    // Time left is the trigger time minus a fresh current time, formatted as a
                    // duration for alarm_will_ring.
                    val timeLeft = triggerTime - timeProvider.currentTimeMillis()
                    requireView().findViewById<TextView>(R.id.tvAlarmTopDesc).text =
                        getString(R.string.alarm_will_ring, timeFormatter.formatDurationMillis(timeLeft))
                }
            }

        }
    }

    /**
     * The forecast is rebound on every call. The first call for each view goes through
     * setupActionBarTitle, and later calls pass the same 30 or 31 offset straight to
     * setDisplayMode.
     */
    override fun showAlarms(alarms: List<SleepMetrics>?) {
        this.alarmsLoaded = true
        this.alarms = alarms
        removeBottomPadding()
        if (!weatherBound) {
            setupActionBarTitle()
        } else {
            alarmsViewHelper.setDisplayMode(getWeatherOffset())
        }
    }

    /**
     * Binds the loaded alarms into the forecast view, or does nothing while weatherView is null.
     */
    private fun removeBottomPadding() {
        weatherView?.run {
            bindForecast(this@AlarmsFragment.alarms)
        }
    }

    /**
     * Runs updateDisplayMode once per view and only after alarms have loaded; weatherBound blocks
     * repeats until onCreateView clears it.
     */
    private fun setupActionBarTitle() {
        if (!weatherBound && alarmsLoaded) {
            weatherBound = true
            alarmsViewHelper.updateDisplayMode(getWeatherOffset())

        }
    }

    /**
     * Second tutorial page. The title and description depend on snoozeAvailable and on whether
     * snoozeWaitTime is 0, and a nonzero wait is inserted into the description as text. The start
     * button and the bottom text are raised to elevation 100, which resetSnoozeView sets back to
     * 0.
     */
    override fun showSnoozeState(snoozeAvailable: Boolean, lastMessage: Boolean, snoozeWaitTime: Int) {
        if (snoozeAvailable) {
            if (snoozeWaitTime == 0) {
                requireView().findViewById<TextView>(R.id.tvSecondTutorialDesc).text =
                    getString(R.string.alarms_tutorial_track_desc_without_smart_range)
                requireView().findViewById<TextView>(R.id.tvSecondTutorial).text =
                    getString(R.string.alarms_tutorial_track)
            } else {
                requireView().findViewById<TextView>(R.id.tvSecondTutorial).text =
                    getString(R.string.alarms_tutorial_track_with_alarm)
                requireView().findViewById<TextView>(R.id.tvSecondTutorialDesc).text =
                    getString(R.string.alarms_tutorial_track_desc, snoozeWaitTime.toString())
            }
        } else {
            requireView().findViewById<TextView>(R.id.tvSecondTutorial).text =
                getString(R.string.alarms_tutorial_track_without_alarm)
            requireView().findViewById<TextView>(R.id.tvSecondTutorialDesc).text =
                getString(R.string.alarms_tutorial_track_desc_without_alarm)
        }

        MainActivity.showMultipleAlarmsTutorial(activity)

        requireView().findViewById<Group>(R.id.secondTutorialPageGroup).show()
        requireView().findViewById<View>(R.id.vTutorialShadow).show()


        // Unless this is the last message, the start button becomes unclickable and half
        // transparent; resetSnoozeView restores alpha 1 and clickability.
        if (!lastMessage) {
            requireView().findViewById<Button>(R.id.btnStartTracking).isClickable = false
            requireView().findViewById<Button>(R.id.btnStartTracking).alpha = 0.5f
        }

        ViewCompat.setElevation(requireView().findViewById<Button>(R.id.btnStartTracking), 100f)
        ViewCompat.setElevation(requireView().findViewById<TextView>(R.id.tvAlarmBottomDesc), 100f)
        requireView().findViewById<TextView>(R.id.tvAlarmBottomDesc).alpha = 1f

    }

    /**
     * First tutorial page: the picker and day picker are enabled but made unclickable, and they
     * are raised to elevation 100 with the container, switch and top text. resetSnoozeView undoes
     * each of these changes.
     */
    override fun showSnoozeDialog() {
        MainActivity.showMultipleAlarmsTutorial(activity)

        requireView().findViewById<Group>(R.id.firstTutorialPageGroup).show()
        requireView().findViewById<View>(R.id.vTutorialShadow).show()
        requireView().findViewById<AlarmTimePicker>(R.id.alarmPicker).isEnabled = true
        requireView().findViewById<DayPickerView>(R.id.dayPickerView).isEnabled = true
        requireView().findViewById<AlarmTimePicker>(R.id.alarmPicker).isClickable = false
        requireView().findViewById<Switch>(R.id.switchAlarm).isClickable = false
        requireView().findViewById<DayPickerView>(R.id.dayPickerView).isClickable = false
        ViewCompat.setElevation(requireView().findViewById<View>(R.id.alarmContainer), 100f)
        ViewCompat.setElevation(requireView().findViewById<AlarmTimePicker>(R.id.alarmPicker), 100f)
        ViewCompat.setElevation(requireView().findViewById<Switch>(R.id.switchAlarm), 100f)
        ViewCompat.setElevation(requireView().findViewById<TextView>(R.id.tvAlarmTopDesc), 100f)


        ViewCompat.setElevation(requireView().findViewById<DayPickerView>(R.id.dayPickerView), 100f)
    }

    /**
     * Undoes both tutorial pages; the bottom text goes back to alpha 0.6 here, not to the 1f set
     * in showSnoozeState.
     */
    override fun resetSnoozeView() {
        MainActivity.updateAlarmsFragment(activity)
        requireView().findViewById<Group>(R.id.firstTutorialPageGroup).setHidden()
        requireView().findViewById<Group>(R.id.secondTutorialPageGroup).setHidden()
        requireView().findViewById<View>(R.id.vTutorialShadow).setHidden()
        ViewCompat.setElevation(requireView().findViewById<View>(R.id.alarmContainer), 0f)
        ViewCompat.setElevation(requireView().findViewById<AlarmTimePicker>(R.id.alarmPicker), 0f)
        ViewCompat.setElevation(requireView().findViewById<Switch>(R.id.switchAlarm), 0f)
        ViewCompat.setElevation(requireView().findViewById<TextView>(R.id.tvAlarmTopDesc), 0f)
        ViewCompat.setElevation(requireView().findViewById<DayPickerView>(R.id.dayPickerView), 0f)
        requireView().findViewById<AlarmTimePicker>(R.id.alarmPicker).isClickable = true
        requireView().findViewById<Switch>(R.id.switchAlarm).isClickable = true
        requireView().findViewById<DayPickerView>(R.id.dayPickerView).isClickable = true
        ViewCompat.setElevation(requireView().findViewById<TextView>(R.id.tvAlarmBottomDesc), 0f)
        ViewCompat.setElevation(requireView().findViewById<Button>(R.id.btnStartTracking), 0f)
        requireView().findViewById<TextView>(R.id.tvAlarmBottomDesc).alpha = 0.6f
        requireView().findViewById<Button>(R.id.btnStartTracking).alpha = 1f
        requireView().findViewById<Button>(R.id.btnStartTracking).isClickable = true
    }

    /**
     * onDialogClick has no branch for request code 3.
     */
    override fun showSnoozeDuration(minutes: Int) {
        MessageDialogFragment.Builder().apply {
            setMessage(getString(R.string.you_need_set_alarm_in_range, minutes))
            setPositiveButton(R.string.ok)
            setHandleClick(true)
            setCancelable2(false)
        }.buildWithRequestCode(3).showMessageDialog(childFragmentManager)
    }

    /**
     * While the tutorial shadow is visible, back cancels the tutorial and the event is consumed;
     * otherwise the base class handles it.
     */
    override fun onBackPressed(): Boolean =
        if (requireView().findViewById<View>(R.id.vTutorialShadow).visibility == View.VISIBLE) {
            presenter.cancelSnooze()
            true
        } else {
            super.onBackPressed()
        }

    /**
     * Code 1, the audio dialog, starts the RECORD_AUDIO request with request code 7010. Code 2,
     * the no-access dialog, calls stopSleepTracking on the positive button or opens this app's
     * details screen in system settings on the negative one. Other codes do nothing.
     */
    override fun onDialogClick(requestCode: Int, dialog: DialogInterface?, which: Int) {
        if (requestCode == 1) {
            requestPermissions(arrayOf(Manifest.permission.RECORD_AUDIO), 7010)
        } else if (requestCode == 2) {
            if (which == DialogInterface.BUTTON_POSITIVE) {
                presenter.stopSleepTracking()
            } else if (which == DialogInterface.BUTTON_NEGATIVE) {
                val i = Intent()
                i.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                i.data = Uri.fromParts("package", activity?.packageName, null)
                context?.startActivity(i)
            }
        }
    }

    /**
     * Without the permission, the audio dialog appears if the helper says a rationale should be
     * shown or if the presenter allows snooze. In every other case, including when the permission
     * is already held, stopSleepTracking is called directly.
     */
    override fun showSnoozeUnavailable() {
        if (!permissionUtil.hasRecordAudioPermission()) {
            if (permissionUtil.shouldShowRecordAudioRationale(activity)) {
                showAudioPermissionDialog()
            } else if (presenter.isSnoozeAllowed()) {
                showAudioPermissionDialog()
            } else {
                presenter.stopSleepTracking()
            }
        } else {
            presenter.stopSleepTracking()
        }
    }

    /**
     * onDialogClick has no branch for request code 4.
     */
    override fun showPermissionRequest() {
        MessageDialogFragment.Builder().apply {
            setTitleRes(R.string.microphone_unavailable_title)
            setMessageRes(R.string.microphone_unavailable_desc)
            setPositiveButton(R.string.ok)
            setHandleClick(true)
            setCancelable2(false)
        }.buildWithRequestCode(4).showMessageDialog(childFragmentManager)
    }

    override fun showSleepIdle() {
        MainActivity.setOnboardingDone(activity, true)
    }

    override fun hideSnooze() {
        MainActivity.refreshAlarms(activity)
    }

    /**
     * If the permission is granted, or denied while a rationale should still be shown,
     * stopSleepTracking is called. If it is denied with no rationale, the code 2 dialog offers OK
     * or the settings screen.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (permissionUtil.isGrantedResult(grantResults)) {
            presenter?.stopSleepTracking()
        } else {
            if (permissionUtil.shouldShowRecordAudioRationale(activity)) {
                presenter?.stopSleepTracking()
            } else {
                MessageDialogFragment.Builder().apply {
                    setTitleRes(R.string.no_microphone_access_title)
                    setMessageRes(R.string.no_microphone_access_desc)
                    setPositiveButton(R.string.ok)
                    setNegativeButton(R.string.settings_btn)
                    setHandleClick(true)
                    setCancelable2(false)
                }.buildWithRequestCode(2).showMessageDialog(childFragmentManager)
            }
        }
    }
}
