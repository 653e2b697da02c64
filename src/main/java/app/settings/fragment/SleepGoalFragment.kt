/*
 * Settings screen for the sleep goal. The plus and minus buttons ask SleepGoalPresenter to change
 * the goal. The presenter sends back a string, which showGoal puts in the text view. The injector
 * comes from a component built with TimeModule, and the presenter is attached together with the
 * fragment's arguments.
 */
package app.settings.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import app.resources.ids.ViewIds
import app.settings.presenter.SleepGoalPresenter
import app.settings.presenter.SleepGoalView
import com.brivirel.gm.common.fragment.presenter.PresenterFragment
import app.di.time.TimeInjector
import app.di.time.TimeModule
import com.cxinc.app.sxv3.R
import javax.inject.Inject

internal class SleepGoalFragment : PresenterFragment<SleepGoalPresenter>(), SleepGoalView {

    @Inject
    lateinit var presenter: SleepGoalPresenter

    override fun createComponent(): Any = activityComponent.plus(TimeModule())

    override fun injectComponent(component: Any?) {
        // Any component that is not a TimeInjector throws ClassCastException here.
        val sleepComponent = component as TimeInjector
        sleepComponent.inject(this)
    }

    override fun getTitleRes(): Int =
        R.string.settings_sleep_goal

    override fun createPresenter(component: Any?): SleepGoalPresenter {
        presenter.attach(this, component, arguments)
        return presenter
    }

    override fun getNavigationMode(): Int {
        return ActionBar.NAVIGATION_MODE_LIST
    }

    override fun showGoal(sleepGoal: String) {
        // The string is shown exactly as the presenter supplies it; no formatting happens here.
        requireView().findViewById<TextView>(ViewIds.tvSleepGoal).text = sleepGoal
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(com.cxinc.app.sxv3.R.layout.fragment_sleep_goal, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The buttons only forward clicks. The displayed value changes only when the presenter
        // calls showGoal.
        requireView().findViewById<ImageButton>(ViewIds.imbSleepGoalMinus).setOnClickListener { presenter.decreaseGoal() }
        requireView().findViewById<ImageButton>(ViewIds.imbSleepGoalPlus).setOnClickListener { presenter.increaseGoal() }
    }
}
