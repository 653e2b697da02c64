/*
 * Builds the main settings screen: rows open sub-screens through SettingsPresenter.attachFragment,
 * switches send their state to the presenter, and the presenter pushes values back through the
 * SettingsScreen methods. Each programmatic switch update removes its listener, sets the state and
 * re-attaches it, so values coming from the presenter are not echoed back as user changes.
 * Changing the weather switch without location permission can start a three-step flow: a dialog, a
 * permission request when it is clicked, then onRequestPermissionsResult reporting the outcome to
 * the presenter. The screen callbacks use view!! and so need the view to exist.
 */
package app.settings.fragment

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import sleep.tracker.event.WurSettingsOpenedEvent
import app.base.Analytics
import e.f.a.e.extensions.hide
import e.f.a.e.extensions.show
import app.di.snore2.SnoreInjector
import app.di.snore2.SnoreModule
import app.resources.ids.ViewIds
import app.settings.presenter.SettingsPresenter
import app.settings.presenter.SettingsScreen
import app.core.ui.timer.settings.SleepTimerType as SoundType
import e.f.a.util.PermissionHelper
import app.util.log.Logger
import com.brivirel.android.BrivirelSdk
import com.brivirel.gm.common.fragment.MessageDialogFragment
import com.brivirel.gm.common.fragment.presenter.PresenterFragment
import com.cxinc.app.sxv3.R
import javax.inject.Inject

class SettingsFragment : PresenterFragment<SettingsPresenter>(), SettingsScreen, MessageDialogFragment.DialogClickListener {

    @Inject
    lateinit var presenter: SettingsPresenter

    @Inject
    lateinit var permissionUtil: PermissionHelper

    /**
     * Each switch listener sends only the new checked state; these named instances are kept so the
     * setters below can detach and re-attach the exact same object.
     */
    private val nightMusicListener = CompoundButton.OnCheckedChangeListener { _, isChecked ->
        presenter.setNotificationsEnabled(isChecked)
    }

    private val sleepRecordingsListener = CompoundButton.OnCheckedChangeListener { _, isChecked ->
        presenter.setSnoreDetectionEnabled(isChecked)
    }

    /**
     * The dialog is shown only when location is not granted and either a rationale should be shown
     * or presenter.isReminderEnabled() is true; then the checked state is not sent and
     * setVibrationEnabled(false) is called first. Example: permission denied, rationale false,
     * reminder disabled, so the else branch runs and setSmartWakeEnabled(isChecked) is called
     * without any dialog.
     */
    private val weatherListener = CompoundButton.OnCheckedChangeListener { _, isChecked ->
        if (!permissionUtil.isLocationGranted()
            && (permissionUtil.shouldShowLocationRationale(activity) || presenter.isReminderEnabled())) {
            presenter.setVibrationEnabled(false)
            showLocationPermissionDialog()
        } else {
            presenter.setSmartWakeEnabled(isChecked)
        }
    }

    private val tutorialListener = CompoundButton.OnCheckedChangeListener { _, isChecked ->
        presenter.setSoundEnabled(isChecked)
    }

    override fun createComponent(): Any {
        return activityComponent.add(SnoreModule())
    }

    /**
     * Reached after the request made in onDialogClick: smart wake is set from whether grantResults
     * counts as granted, then setVibrationEnabled(true) is sent, pairing with the false sent when
     * the dialog was opened.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        presenter.setSmartWakeEnabled(permissionUtil.isGrantedResult(grantResults))
        presenter.setVibrationEnabled(true)
    }

    /**
     * Only clicks from the dialog tagged REQUEST_CODE_LOCATION_PERMISSION start the fine-location
     * request; the button pressed is not looked at, and the result comes back under
     * REQUEST_LOCATION.
     */
    override fun onDialogClick(requestCode: Int, dialog: DialogInterface?, which: Int) {
        if (requestCode == REQUEST_CODE_LOCATION_PERMISSION) {
            requestPermissions(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), REQUEST_LOCATION)
        }
    }

    /**
     * The dialog carries REQUEST_CODE_LOCATION_PERMISSION so onDialogClick can recognise its
     * click, and it is shown through childFragmentManager.
     */
    private fun showLocationPermissionDialog() {
        val builder = MessageDialogFragment.Builder()
        builder.setMessageRes(R.string.location_permission_text)
        builder.setPositiveButton(R.string.ok)
        builder.setHandleClick(true)
        builder.setCancelable2(false)
        builder.buildWithRequestCode(REQUEST_CODE_LOCATION_PERMISSION)
                .showMessageDialog(childFragmentManager)
    }

    override fun injectComponent(component: Any?) {
        (component as SnoreInjector).inject(this)
    }

    /**
     * Returns the field-injected presenter after attaching it to this screen, so injectComponent
     * must have run first or reading the lateinit property throws.
     */
    override fun createPresenter(component: Any?): SettingsPresenter {
        return presenter.also { it.attach(this, component, arguments) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(com.cxinc.app.sxv3.R.layout.fragment_settings, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<LinearLayout>(ViewIds.sleepGoalContainer).setOnClickListener {
            presenter.attachFragment(SleepGoalFragment())
        }
        view.findViewById<LinearLayout>(ViewIds.wakeUpRangeContainer).setOnClickListener {
            BrivirelSdk.logEvent(WurSettingsOpenedEvent.FACTORY.ofSettings())
            presenter.attachFragment(WakeUpRangeFragment())
        }
        view.findViewById<LinearLayout>(ViewIds.sleepAnalysisContainer).setOnClickListener {
            // The value of presenter.getThemeMode() is what SleepAnalysisTypeFragment compares
            // against its microphone constant 1001; any other value shows the accelerometer page.
            presenter.attachFragment(SleepAnalysisTypeFragment.newInstance(presenter.getThemeMode()))
        }
        view.findViewById<LinearLayout>(ViewIds.autolockContainer).setOnClickListener {
            presenter.attachFragment(AutoLockFragment())
        }
        view.findViewById<LinearLayout>(ViewIds.soundContainer).setOnClickListener {
            presenter.attachFragment(NightMusicFragment())
        }
        view.findViewById<ConstraintLayout>(ViewIds.keepRecordingsContainer).setOnClickListener {
            presenter.attachFragment(KeepRecordingsFragment())
        }
        view.findViewById<LinearLayout>(ViewIds.remindersContainer).setOnClickListener {
            presenter.attachFragment(RemindersFragment())
        }
        view.findViewById<LinearLayout>(ViewIds.helpContainer).setOnClickListener {
            // This row reloads the settings instead of opening a sub-screen.
            presenter.reloadSettings()
        }
        view.findViewById<LinearLayout>(ViewIds.renleFenContainer).setOnClickListener {
            // With snore detection off the row opens nothing and only logs an analytics event.
            if (presenter.isSnoreDetectionOn()) {
                presenter.attachFragment(RenleFenFragment())
            } else {
                Analytics.log("RenleFenSettings")
            }
        }

        view.findViewById<Switch>(ViewIds.swtNightMusicActivate).setOnCheckedChangeListener(nightMusicListener)
        view.findViewById<Switch>(ViewIds.swtSleepSoundRecordings).setOnCheckedChangeListener(sleepRecordingsListener)
        view.findViewById<Switch>(ViewIds.swtShowTutorial).setOnCheckedChangeListener(tutorialListener)
        view.findViewById<Switch>(ViewIds.swtWeather).setOnCheckedChangeListener(weatherListener)

        view.findViewById<LinearLayout>(ViewIds.rateUpContainer).setOnClickListener {
                // Any exception from parsing or startActivity, such as no app able to handle
                // ACTION_VIEW, is logged instead of crashing.
                try {
                    val uri: Uri = Uri.parse("https://play.google.com/store/apps/details?id=com.example.alarmclock")
                    startActivity(Intent(Intent.ACTION_VIEW, uri))
                } catch (e: Exception) {
                    Logger.error(e)
                }
        }

        // The starting banner visibility follows snore detection, hidden when it is on and shown
        // when off; onAdsEnabled can change it later.
        if (presenter.isSnoreDetectionOn()) {
            view.findViewById<CardView>(ViewIds.bannerContainer).hide()
        } else {
            view.findViewById<CardView>(ViewIds.bannerContainer).show()
        }

        // SubscribeClickListener is a single shared object, so no listener is created per
        // fragment.
        view.findViewById<Button>(ViewIds.btnSubscribe).setOnClickListener(SubscribeClickListener)
    }

    /**
     * Shows the banner when ads are enabled and hides it otherwise, overriding the choice made in
     * onViewCreated.
     */
    override fun onAdsEnabled(enabled: Boolean) {
        super.onAdsEnabled(enabled)
        if (enabled) view!!.findViewById<CardView>(ViewIds.bannerContainer).show()
        else view!!.findViewById<CardView>(ViewIds.bannerContainer).hide()
    }

    override fun setCheckedState(enabled: Boolean) {
        // Detaching weatherListener keeps this update from running the permission check and
        // sending setSmartWakeEnabled back to the presenter.
        view!!.findViewById<Switch>(ViewIds.swtWeather).setOnCheckedChangeListener(null)
        view!!.findViewById<Switch>(ViewIds.swtWeather).isChecked = enabled
        view!!.findViewById<Switch>(ViewIds.swtWeather).setOnCheckedChangeListener(weatherListener)
    }

    override fun setOptionEnabled(isEnabled: Boolean) {
        view!!.findViewById<Switch>(ViewIds.swtNightMusicActivate).setOnCheckedChangeListener(null)
        view!!.findViewById<Switch>(ViewIds.swtNightMusicActivate).isChecked = isEnabled
        view!!.findViewById<Switch>(ViewIds.swtNightMusicActivate).setOnCheckedChangeListener(nightMusicListener)

        // The sound divider and sound row follow the switch, so the row that opens
        // NightMusicFragment can be reached only while this option is on.
        if (isEnabled) {
            view!!.findViewById<View>(ViewIds.soundDivider).show()
            view!!.findViewById<LinearLayout>(ViewIds.soundContainer).show()
        } else {
            view!!.findViewById<View>(ViewIds.soundDivider).hide()
            view!!.findViewById<LinearLayout>(ViewIds.soundContainer).hide()
        }
    }

    override fun setSwitchOn(isOn: Boolean) {
        view!!.findViewById<Switch>(ViewIds.swtShowTutorial).setOnCheckedChangeListener(null)
        view!!.findViewById<Switch>(ViewIds.swtShowTutorial).isChecked = isOn
        view!!.findViewById<Switch>(ViewIds.swtShowTutorial).setOnCheckedChangeListener(tutorialListener)
    }

    override fun setAlertVisible(isVisible: Boolean) {
        view!!.findViewById<Switch>(ViewIds.swtSleepSoundRecordings).setOnCheckedChangeListener(null)
        view!!.findViewById<Switch>(ViewIds.swtSleepSoundRecordings).isChecked = isVisible
        view!!.findViewById<Switch>(ViewIds.swtSleepSoundRecordings).setOnCheckedChangeListener(sleepRecordingsListener)
    }

    override fun showCount(count: Int) {
        view!!.findViewById<TextView>(ViewIds.tvSleepAnalysis).apply {
            // Matches TYPE_MICROPHONE in SleepAnalysisTypeFragment; every other count, for example
            // 1002 or 0, shows the accelerometer text.
            setText(
                // 1001 is the microphone analysis type
                if (count == 1001)
                    R.string.settings_sleep_analysis_microphone_type
                else
                    R.string.settings_sleep_analysis_accelerometer_type
            )
        }
    }

    override fun showValue(value: String) {
        view!!.findViewById<TextView>(ViewIds.tvSleepGoal).apply {
            text = value
        }
    }

    override fun showTitle(value: String) {
        view!!.findViewById<TextView>(ViewIds.tvTotalFileSize).apply {
            // The value is inserted into the settings_total_snores_files_size format string, not
            // shown as is.
            text = getString(R.string.settings_total_snores_files_size, value)
        }
    }

    override fun showSubtitle(value: String) {
        view!!.findViewById<TextView>(ViewIds.tvWakeUpRange).apply {
            text = value
        }
    }

    override fun showItemValue(type: SoundType, value: String?) {
        // Only SoundType.Music gets the music label and every other type gets the sound label; a
        // null value leaves the selected-sound text empty.
        if (type == SoundType.Music) {
            view!!.findViewById<TextView>(ViewIds.tvSoundLabel).apply {
                setText(R.string.settings_music)
            }
        } else {
            view!!.findViewById<TextView>(ViewIds.tvSoundLabel).apply {
                setText(R.string.settings_sound)
            }
        }
        view!!.findViewById<TextView>(ViewIds.tvSelectedSound).apply {
            text = value
        }
    }

    companion object {
        /**
         * REQUEST_CODE_LOCATION_PERMISSION tags the dialog and REQUEST_LOCATION tags the runtime
         * permission request, so the two callbacks never share a code.
         */
        private const val REQUEST_CODE_LOCATION_PERMISSION = 1
        private const val REQUEST_LOCATION = 7000
    }

}
