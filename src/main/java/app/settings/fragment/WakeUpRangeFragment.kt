/*
 * Settings screen for a wake-up range, driven by a SleepTimerPresenter. User input flows out
 * through two listeners: the switch turns the timer on with the default or off, and the radio
 * group maps its four buttons to option indexes 0 to 3. The presenter answers through showTimerOff
 * and showTimerOption, which update the same views with their listeners detached so the change is
 * not sent back. Views are looked up through a per-fragment cache that is emptied in
 * onDestroyView.
 */
package app.settings.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.RadioGroup
import android.widget.Switch
import android.widget.TextView
import e.f.a.e.extensions.setHidden
import e.f.a.e.extensions.show
import app.di.settings.AdapterProvider
import app.di.settings.Configurator
import app.resources.ids.ViewIds
import app.settings.presenter.SleepTimerPresenter
import app.settings.presenter.SleepTimerScreen
import com.brivirel.gm.common.fragment.presenter.PresenterFragment
import com.cxinc.app.sxv3.R
import javax.inject.Inject

class WakeUpRangeFragment : PresenterFragment<SleepTimerPresenter>(), SleepTimerScreen {

    /**
     * Maps view ids to views found in the current root view; it is cleared when the view is
     * destroyed so stale views are not reused.
     */
    private var viewCache: HashMap<Int, View?>? = null

    override fun getTitleRes(): Int {
        return R.string.settings_smart_wake_up
    }

    override fun getNavigationMode(): Int {
        return 1
    }

    override fun createComponent(): Any {
        return activityComponent.plus(AdapterProvider())
    }

    override fun injectComponent(component: Any?) {
        (component as Configurator<WakeUpRangeFragment>).configure(this)
    }

    @Inject
    lateinit var presenter: SleepTimerPresenter

    /**
     * Relies on injectComponent having filled presenter first; otherwise the lateinit access
     * throws.
     */
    override fun createPresenter(component: Any?): SleepTimerPresenter {
        presenter.attach(this, component, arguments)
        return presenter
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(com.cxinc.app.sxv3.R.layout.fragment_wake_up_range, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (findCachedViewById(ViewIds.swtWakeUp) as Switch).setOnCheckedChangeListener(wakeUpSwitchListener)
        (findCachedViewById(ViewIds.radioGroup) as RadioGroup).setOnCheckedChangeListener(rangeChangeListener)
        (findCachedViewById(ViewIds.tvWakeUpDesc) as TextView).text = getString(R.string.settings_wake_up_range_description, "30", "30")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearFindViewByIdCache()
    }

    // Looks views up in the fragment's root view once and keeps them until the view is destroyed
    fun findCachedViewById(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var found = viewCache!![id]
        // A null entry means the view has not been found yet, so the root is searched again;
        // before onCreateView returns, view is null and null comes back.
        if (found == null) {
            val root = view ?: return null
            found = root.findViewById(id)
            viewCache!![id] = found
        }
        return found
    }

    fun clearFindViewByIdCache() {
        viewCache?.clear()
    }

    private val wakeUpSwitchListener = object : CompoundButton.OnCheckedChangeListener {
        override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
            // Runs only for user taps, since both show methods detach this listener while they set
            // the switch.
            if (isChecked) {
                presenter.useDefaultTimer()
            } else {
                presenter.disableTimer()
            }
        }
    }

    private val rangeChangeListener = object : RadioGroup.OnCheckedChangeListener {
        override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
            // Button ids map to presenter indexes in order, rb15min to 0 through rb60min to 3; any
            // other id is ignored.
            when (checkedId) {
                R.id.rb15min -> presenter.selectTimer(0)
                R.id.rb30min -> presenter.selectTimer(1)
                R.id.rb45min -> presenter.selectTimer(2)
                R.id.rb60min -> presenter.selectTimer(3)
            }
        }
    }

    /**
     * Resets the description to the "30", "30" text, unchecks the switch without notifying the
     * presenter, and hides the range choices.
     */
    override fun showTimerOff() {
        (findCachedViewById(ViewIds.tvWakeUpDesc) as TextView).text = getString(R.string.settings_wake_up_range_description, "30", "30")
        (findCachedViewById(ViewIds.swtWakeUp) as Switch).setOnCheckedChangeListener(null)
        (findCachedViewById(ViewIds.swtWakeUp) as Switch).isChecked = false
        (findCachedViewById(ViewIds.swtWakeUp) as Switch).setOnCheckedChangeListener(wakeUpSwitchListener)
        (findCachedViewById(ViewIds.radioGroup) as RadioGroup).setHidden()
    }

    /**
     * Inverse of rangeChangeListener: option 2, for example, checks rb45min and fills the
     * description with "45" and "15". The group's listener is detached during check, since check
     * fires onCheckedChanged and would call selectTimer again.
     */
    override fun showTimerOption(selected: Int) {
        (findCachedViewById(ViewIds.swtWakeUp) as Switch).setOnCheckedChangeListener(null)
        (findCachedViewById(ViewIds.swtWakeUp) as Switch).isChecked = true
        (findCachedViewById(ViewIds.swtWakeUp) as Switch).setOnCheckedChangeListener(wakeUpSwitchListener)
        (findCachedViewById(ViewIds.radioGroup) as RadioGroup).setOnCheckedChangeListener(null)
        // An index outside 0 to 3 leaves the radio selection and description unchanged, but the
        // switch is still turned on and the group shown.
        when (selected) {
            0 -> {
                (findCachedViewById(ViewIds.radioGroup) as RadioGroup).check(R.id.rb15min)
                (findCachedViewById(ViewIds.tvWakeUpDesc) as TextView).text = getString(R.string.settings_wake_up_range_description, "15", "45")
            }
            1 -> {
                (findCachedViewById(ViewIds.radioGroup) as RadioGroup).check(R.id.rb30min)
                (findCachedViewById(ViewIds.tvWakeUpDesc) as TextView).text = getString(R.string.settings_wake_up_range_description, "30", "30")
            }
            2 -> {
                (findCachedViewById(ViewIds.radioGroup) as RadioGroup).check(R.id.rb45min)
                (findCachedViewById(ViewIds.tvWakeUpDesc) as TextView).text = getString(R.string.settings_wake_up_range_description, "45", "15")
            }
            3 -> {
                (findCachedViewById(ViewIds.radioGroup) as RadioGroup).check(R.id.rb60min)
                (findCachedViewById(ViewIds.tvWakeUpDesc) as TextView).text = getString(R.string.settings_wake_up_range_description, "60", "00")
            }
        }
        (findCachedViewById(ViewIds.radioGroup) as RadioGroup).setOnCheckedChangeListener(rangeChangeListener)
        (findCachedViewById(ViewIds.radioGroup) as RadioGroup).show()
    }
}
