/*
 * Shows and edits a reminder setting: a switch and an AlarmTimePicker send user changes to the
 * injected ReminderPresenter, and the presenter calls back through the ReminderScreen methods to
 * set the switch, the time and the picker's visibility. Injection through ReminderModule must run
 * before createPresenter, which attaches that same presenter instance to this screen.
 */
package app.settings.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.Switch
import e.f.a.e.extensions.hide
import e.f.a.e.extensions.show
import app.di.reminder.ReminderInjector
import app.di.reminder.ReminderModule
import app.resources.ids.ViewIds
import app.settings.presenter.ReminderPresenter
import app.settings.presenter.ReminderScreen
import com.brivirel.gm.common.fragment.presenter.PresenterFragment
import com.brivirel.gm.common.view.picker.AlarmTimePicker
import com.cxinc.app.sxv3.R
import javax.inject.Inject

class RemindersFragment : PresenterFragment<ReminderPresenter>(), ReminderScreen {

    @Inject
    lateinit var presenter: ReminderPresenter

    /**
     * Turning the switch on or off passes a null time, so the presenter gets only the enabled
     * flag; a time is sent only by the picker listener in onViewCreated.
     */
    private val reminderSwitchListener = CompoundButton.OnCheckedChangeListener { _, isChecked ->
        presenter.setReminderEnabled(isChecked, null)
    }

    override fun createComponent(): Any {
        return activityComponent.add(ReminderModule())
    }

    override fun injectComponent(component: Any?) {
        (component as ReminderInjector).inject(this)
    }

    override fun getTitleRes(): Int {
        return R.string.reminders_title
    }

    override fun getNavigationMode(): Int {
        return 1
    }

    override fun createPresenter(component: Any?): ReminderPresenter {
        // Returns the field-injected instance rather than a new one, after attaching it with this
        // screen, the component and the fragment arguments; reading the lateinit property before
        // injection throws.
        return presenter.also { it.attach(this, component, arguments) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(com.cxinc.app.sxv3.R.layout.fragment_reminders, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<Switch>(ViewIds.swtTrackingReminder).setOnCheckedChangeListener(reminderSwitchListener)
        // Any time change counts as enabling the reminder, so true is sent together with the
        // picker's current timeInMinutes24 value.
        view.findViewById<AlarmTimePicker>(ViewIds.reminderTimePicker).setOnTimeChangedListener {
            presenter.setReminderEnabled(true, view.findViewById<AlarmTimePicker>(ViewIds.reminderTimePicker).timeInMinutes24)
        }
    }

    /**
     * The listener is removed while isChecked is set, so this programmatic change does not call
     * setReminderEnabled back on the presenter; the view must still exist, since view!! throws
     * otherwise.
     */
    override fun showReminderTime(time: Int) {
        with(view!!.findViewById<Switch>(ViewIds.swtTrackingReminder)) {
            setOnCheckedChangeListener(null)
            isChecked = true
            setOnCheckedChangeListener(reminderSwitchListener)
        }
        view!!.findViewById<AlarmTimePicker>(ViewIds.reminderTimePicker).setTime(time)
        view!!.findViewById<AlarmTimePicker>(ViewIds.reminderTimePicker).show()
    }

    override fun hideReminderTime() = view!!.findViewById<AlarmTimePicker>(ViewIds.reminderTimePicker).hide()

}
