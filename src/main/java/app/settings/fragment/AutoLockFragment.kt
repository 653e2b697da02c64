/*
 * Shows two auto-lock intervals (on battery and plugged in) as text and turns presses on their
 * minus and plus buttons into presenter calls. The presenter renders values back through
 * showFirstInterval and showSecondInterval. The component is created with ClockModule, and
 * injectComponent fills the presenter field. That field has to be filled before createPresenter
 * attaches this screen, its component and the fragment arguments, or the lateinit read throws.
 */
package app.settings.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import app.di.clock.ClockInjector
import app.di.clock.ClockModule
import app.settings.presenter.IntervalPresenter
import app.settings.presenter.IntervalScreen
import app.resources.ids.ViewIds
import com.brivirel.gm.common.fragment.presenter.PresenterFragment
import com.cxinc.app.sxv3.R
import javax.inject.Inject

class AutoLockFragment : PresenterFragment<IntervalPresenter>(), IntervalScreen {

    @Inject
    lateinit var presenter: IntervalPresenter

    override fun createComponent(): Any = activityComponent.plus(ClockModule())

    /**
     * The cast throws ClassCastException if the component does not implement ClockInjector, so
     * createComponent and this cast must stay in step.
     */
    override fun injectComponent(component: Any?) {
        (component as ClockInjector).inject(this)
    }

    override fun getTitleRes(): Int = R.string.settings_autolock

    override fun createPresenter(component: Any?): IntervalPresenter {
        presenter.attach(this, component, arguments)
        return presenter
    }

    override fun getNavigationMode(): Int = 1

    /**
     * requireView throws when no view exists, so the presenter may only push values between
     * onViewCreated and view destruction.
     */
    override fun showFirstInterval(value: String) {
        requireView().findViewById<TextView>(ViewIds.tvOnBattery).text = value
    }

    override fun showSecondInterval(value: String) {
        requireView().findViewById<TextView>(ViewIds.tvPluggedIn).text = value
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(com.cxinc.app.sxv3.R.layout.fragment_auto_lock, container, false)

    /**
     * Clicks go straight to the presenter, which is expected to answer with a show call; the
     * fragment itself keeps no interval state.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<ImageButton>(ViewIds.imbOnBatteryMinus).setOnClickListener {
            presenter.decrementFirst()
        }
        view.findViewById<ImageButton>(ViewIds.imbOnBatteryPlus).setOnClickListener {
            presenter.incrementFirst()
        }
        view.findViewById<ImageButton>(ViewIds.imbPluggedInMinus).setOnClickListener {
            presenter.decrementSecond()
        }
        view.findViewById<ImageButton>(ViewIds.imbPluggedInPlus).setOnClickListener {
            presenter.incrementSecond()
        }
    }
}
