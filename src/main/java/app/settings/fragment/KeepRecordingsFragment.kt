/*
 * Lets the user choose how long sleep recordings are kept by using a radio group, and passes each
 * choice to the presenter. The presenter pushes the stored value back through showRetention. One
 * shared checked-change listener is attached once the view exists, and is removed for a moment
 * while the current value is checked, so updates from the presenter are not reported back as user
 * choices.
 */
package app.settings.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import app.di.snore.SnoreInjector
import app.di.snore.SnoreModule
import app.playlist.TimerSettings
import app.resources.ids.ViewIds
import app.settings.presenter.RecordingsRetentionPresenter
import app.settings.presenter.RecordingsRetentionScreen
import com.brivirel.gm.common.fragment.presenter.PresenterFragment
import com.cxinc.app.sxv3.R
import javax.inject.Inject

class KeepRecordingsFragment: PresenterFragment<RecordingsRetentionPresenter>(), RecordingsRetentionScreen {

    @Inject lateinit var presenter: RecordingsRetentionPresenter

    /**
     * Maps each radio button id to the matching presenter setter; ids not listed here are ignored.
     */
    private val checkedChangeListener = object : RadioGroup.OnCheckedChangeListener {
        override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
            when (checkedId) {
                R.id.rbOneNight -> presenter.setOneNight()
                R.id.rbThirtyNights -> presenter.setThirtyNights()
                R.id.rbOneHundredNights -> presenter.setHundredNights()
                R.id.rbForever -> presenter.setForever()
            }
        }
    }

    override fun getTitleRes(): Int {
        return R.string.settings_keep_recordings
    }

    override fun getNavigationMode(): Int {
        return 1
    }

    override fun createComponent(): Any {
        // Extends the activity component with SnoreModule; injectComponent casts the result to
        // SnoreInjector.
        return activityComponent.plus(SnoreModule())
    }

    override fun injectComponent(component: Any) {
        (component as SnoreInjector).inject(this)
    }

    override fun createPresenter(component: Any?): RecordingsRetentionPresenter {
        presenter.attach(this, component, arguments)
        return presenter
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(com.cxinc.app.sxv3.R.layout.fragment_keep_recordings, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Attached here, after the view exists, because showRetention looks up the same RadioGroup
        // and swaps this listener out and back in.
        requireView().findViewById<RadioGroup>(ViewIds.radioGroup).setOnCheckedChangeListener(checkedChangeListener)
    }

    override fun showRetention(value: TimerSettings.SleepRecordingsRetention) {
        // Detach the listener so that checking the current value does not report a change
        requireView().findViewById<RadioGroup>(ViewIds.radioGroup).setOnCheckedChangeListener(null)

        when (value) {
            TimerSettings.SleepRecordingsRetention.ONE_NIGHT -> requireView().findViewById<RadioGroup>(ViewIds.radioGroup).check(R.id.rbOneNight)
            TimerSettings.SleepRecordingsRetention.THIRTY_NIGHTS -> requireView().findViewById<RadioGroup>(ViewIds.radioGroup).check(R.id.rbThirtyNights)
            TimerSettings.SleepRecordingsRetention.ONE_HUNDRED_NIGHTS -> requireView().findViewById<RadioGroup>(ViewIds.radioGroup).check(R.id.rbOneHundredNights)
            TimerSettings.SleepRecordingsRetention.FOREVER -> requireView().findViewById<RadioGroup>(ViewIds.radioGroup).check(R.id.rbForever)
        }

        // The listener is attached again only after the check, so later taps by the user still
        // reach the presenter.
        requireView().findViewById<RadioGroup>(ViewIds.radioGroup).setOnCheckedChangeListener(checkedChangeListener)
    }

}
