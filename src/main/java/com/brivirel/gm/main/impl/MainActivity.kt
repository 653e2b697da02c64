/*
 * Hosts the app's single content container and picks which screen fragment fills it, based on the
 * launching intent's action extra, the ringing and sleep-tracking state held in injected holders,
 * and stored preferences. onCreate must inject dependencies through bindSubscription before
 * super.onCreate and before any injected field is read. It then routes the intent with
 * handleIntent, wires the bottom bar, the side menu and the back-stack listener, and checks
 * onboarding. Every screen change goes through showFragment, which replaces the fragment in
 * R.id.lContent and then pushes the presenter's last edited alarm to an alarms screen through
 * notifyAlarmUpdated. The presenter calls back through the AlarmListView methods. The companion's
 * static helpers let other code reach private UI methods through an Activity reference, which must
 * be a MainActivity.
 */
package com.brivirel.gm.main.impl

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.WindowInsets
import android.widget.FrameLayout

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import app.base.Analytics
import app.alarm.dialog.AlarmSettingsFragment
import app.alarm.dialog.WeekDaysFormatter
import app.core.prefs.ScreenLockController
import app.core.prefs.SleepPreferences
import e.f.a.e.extensions.setHidden
import e.f.a.e.extensions.show
import e.f.a.e.s.mvp.PresenterActivity
import app.di.AppComponent
import app.di.AppModule
import app.premium.PremiumPrefs
import app.alarm.list.AlarmListPresenter
import app.alarm.list.AlarmListView
import app.reminder.ReminderServiceLauncher
import sleep.tracker.SleepSession
import app.settings.fragment.SettingsFragment
import app.gm.stats.ui.SleepDetailFragment as SleepResultFragment
import app.gm.stats.ui.SleepStatsDemoFragment
import app.gm.stats.ui.StatsFragment
import app.stats.weekly.GetSleepsWithNotesUseCase
import app.sleep.ui.SleepTrackerFragment
import app.motion.TrackingStatusHolder
import sleep.session.SleepSessionSource
import e.f.a.u.c.trends.TrendsFragment
import e.f.a.util.LongHolder
import e.f.a.util.TimeFormatter
import app.util.log.Logger
import com.brivirel.gm.alarm.impl.AlarmLauncher
import com.brivirel.gm.alarm.impl.TimeProvider
import com.brivirel.gm.alarms.impl.AlarmsFragment
import com.brivirel.gm.app.App
import com.brivirel.gm.common.fragment.GmHelpFragment
import com.brivirel.gm.common.fragment.core.BaseFragment
import com.brivirel.gm.common.fragment.core.ToolbarHost as BaseFragmentContract
import com.brivirel.gm.common.view.DimenUtils
import com.brivirel.gm.common.view.ExpandableSideMenuView
import com.brivirel.gm.data.domain.entity.Alarm
import com.brivirel.gm.data.domain.entity.SleepRecord
import com.brivirel.gm.data.domain.entity.SleepStatus
import com.brivirel.gm.ring.impl.RingFragment
import com.brivirel.gm.ring.impl.RingStateHolder
import com.brivirel.gm.sleep.impl.service.SleepController
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationAdapter
import com.cxinc.app.sxv3.R

import dagger.Lazy

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer

import kotlinx.android.synthetic.main.activity_main.*
import kotlinx.android.synthetic.main.side_menu.*

import java.util.Collections
import java.util.concurrent.TimeUnit

import javax.inject.Inject

/**
 * Acts both as the presenter host and as the AlarmListView that the presenter drives.
 * createPresenter attaches the injected presenter rather than building a new one.
 */
class MainActivity : PresenterActivity<AlarmListView, AlarmListPresenter>(), AlarmListView {

    @Inject lateinit var settingsHelper: SleepSession
    @Inject lateinit var presenter: AlarmListPresenter
    @Inject lateinit var timeFormatter: TimeFormatter
    @Inject lateinit var daysSummaryHelper: WeekDaysFormatter

    @Inject lateinit var alarmServiceLauncher: AlarmLauncher
    @Inject lateinit var ringingObserver: RingStateHolder
    @Inject lateinit var reminderServiceLauncher: ReminderServiceLauncher
    @Inject lateinit var screenLockManager: ScreenLockController

    @Inject lateinit var generalPrefs: SleepPreferences
    @Inject lateinit var inAppPrefs: PremiumPrefs
    @Inject lateinit var sleepTrackingObserver: TrackingStatusHolder

    @Inject lateinit var timeProvider: TimeProvider
    /**
     * Both sleep sources are wrapped in dagger Lazy, so they are created only when
     * handleSleepTracking has an interrupted or active sleep to recover.
     */
    @Inject lateinit var getLastSleepUseCaseLazy: Lazy<SleepSessionSource>
    @Inject lateinit var getSleepUseCaseLazy: Lazy<GetSleepsWithNotesUseCase>

    @Inject lateinit var sleepServiceLauncher: SleepController
    /**
     * Receives the record id of a still-sleeping session when a ring deeplink arrives during sleep
     * recovery in handleSleepTracking.
     */
    @Inject lateinit var magicFields: LongHolder

    /**
     * The declaration order must match the bottom-bar positions, because showTab indexes values()
     * with the tab position. For example, position 2 maps to TRENDS, so reordering these changes
     * which screen each tab opens.
     */
    enum class Tab {
        ALARM, STATISTICS, TRENDS, SETTINGS
    }

    /**
     * Set in bindSubscription and cleared in onDestroy. The public getter is reached through
     * applyImmersiveMode.
     */
    var subscription: AppComponent? = null
        private set

    /**
     * Only touched through null-safe calls in onConfigurationChanged and dismissDialog.
     */
    private var dialog: androidx.appcompat.app.ActionBarDrawerToggle? = null
    /**
     * showOnboardingIfNeeded sets this flag. When onboarding is needed, the premium stream
     * callback later flips it to true. onBackPressed and onResume read it.
     */
    private var onboardingDone: Boolean = false

    /**
     * Created in setupSideMenu. Any showAlarms call that arrives before that point would throw,
     * because the field is lateinit.
     */
    private lateinit var alarmsAdapter : AlarmAdapter

    /**
     * One tracker exists per activity instance. It is exposed through eventTracker() to the tab
     * listener, the ring deeplink and onResume.
     */
    private val eventTracker = EventTracker(false)

    fun eventTracker(): EventTracker = eventTracker

    /**
     * True while the onboarding keeps the main screen hidden, until the offers are ready.
     */
    fun isOnboardingActive(): Boolean = !onboardingDone

    /**
     * The activity component that fragments and dialogs inject from; null once destroyed.
     */
    fun applyImmersiveMode(): AppComponent? = subscription

    /**
     * Turns the intent into one deeplink code and shows the matching screen. showUi is true from
     * onCreate and false from onNewIntent. When showUi is true and a fragment already fills the
     * container, as after recreation, nothing changes. Precedence is: a launch from recents drops
     * the extra, a ringing alarm forces RING, and a free user's subscribe link maps to
     * SHOW_SUBSCRIPTION. Next come a pending sleep result and sleep recovery, and finally a
     * snoozed alarm if no screen was requested.
     */
    private fun handleIntent(intent: Intent, showUi: Boolean) {
        val currentFragment = supportFragmentManager.findFragmentById(R.id.lContent)
        if (showUi && currentFragment != null) {
            return
        }

        // A missing extra reads as INVALID (0).
        var deeplink = intent.getIntExtra(EXTRA_ACTION, INVALID)
        // Relaunching from recents replays the old intent, so its stale action is dropped here.
        if ((intent.flags and Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) != 0) {
            deeplink = INVALID
        }

        // Blocks until the current ring state is read. If an alarm is ringing, the ring screen
        // wins over any other request.
        if (deeplink != RING && ringingObserver.observeState().blockingFirst().isRinging) {
            deeplink = RING
        }

        val data = intent.data
        if (!inAppPrefs.isPremium && deeplink == INVALID) {
            if (data != null && data.scheme == "smartalarmfree") {
                val deeplinkData = data.host
                when (deeplinkData) {
                    "subscribe" -> deeplink = SHOW_SUBSCRIPTION
                }
            }
        }

        Logger.info("deeplink = %d", deeplink)

        // This check and the sleep-recovery check below run only from onCreate, never from
        // onNewIntent.
        if (showUi && showSleepResultIfNeeded(deeplink, currentFragment)) {
            return
        }

        // handleSleepTracking returns false on every path, so this line only runs its recovery
        // side effects and routing continues.
        if (showUi && handleSleepTracking(deeplink)) {
            return
        }

        // A pending snoozed alarm replaces only INVALID, so an explicit action extra still decides
        // the screen.
        val nextSnoozedAlarm = presenter.getNextSnoozedAlarm()
        when {
            nextSnoozedAlarm != null && deeplink == INVALID -> deeplink= SNOOZED_ALARM
        }

        when (deeplink) {
            INVALID -> {
                // Restarts the alarms screen even if one is already shown, leaving an empty back
                // stack.
                ensureAlarmsShown(true)
            }
            ALARMS, ALARMS_FROM_NOTIF -> {
                // Fills only an empty container; a screen that is already shown stays as it is.
                if (currentFragment == null) {
                    showAlarmsFragment()
                }
            }
            SLEEP_PROGRESS, SLEEP_FROM_NOTIF -> {
                if (currentFragment == null) {
                    showFragment(SleepTrackerFragment.Factory.newInstance(false), false, false)

                } else if (currentFragment !is SleepTrackerFragment) {
                    popBackStack()
                    showFragment(SleepTrackerFragment.Factory.newInstance(false), false, false)
                }
            }
            RING -> {
                eventTracker().trackScreen("ring")
                // Keeps the display on while the ring screen is up.
                screenLockManager.setKeepScreenOn(true)
                if (currentFragment == null) {
                    showAlarmsFragment()
                } else {
                    // An existing ring fragment has its presenter re-enabled before it is
                    // replaced. In both branches the alarms screen becomes the base under the new
                    // ring screen.
                    if (currentFragment is RingFragment) {
                        currentFragment.setPresenterEnabled(true)
                    }
                    showAlarmsFragment()
                }
                // Pushed with a back-stack entry so Back returns to the alarms screen.
                // replace=false keeps the stack that showAlarmsFragment has just cleared.
                showFragment(RingFragment.RingFragmentFactory.newInstance(),
                        addToBackStack = true,
                        replace = false)
            }
            SLEEP_DETAIL_FROM_NOTIF -> {
                if (currentFragment == null) {
                    showAlarmsFragment()
                } else {
                    popBackStack()
                }

                // A missing extra reads as 0, which skips the detail screen and leaves only the
                // alarms screen.
                val sleepDetailId = intent.getLongExtra(EXTRA_SLEEP_ID, 0)
                if (sleepDetailId > 0) {
                    showFragment(SleepResultFragment.newInstance(sleepDetailId), true, false)
                }
            }
            SHOW_SUBSCRIPTION -> {
                ensureAlarmsShown(true)
                // Waits two seconds and then logs the Deeplink event through DeeplinkLogAction. By
                // default the timer fires on RxJava's computation scheduler.
                io.reactivex.Completable.timer(2L, TimeUnit.SECONDS)
                        .doOnComplete(DeeplinkLogAction)
                        .subscribe()
            }
            SNOOZED_ALARM -> {
                if (currentFragment == null)
                    showAlarmsFragment()
                // Opens the ring screen for the snoozed alarm's id, or 0 if there is none, on top
                // of the current screen with a back-stack entry.
                showFragment(RingFragment.RingFragmentFactory.newInstance(nextSnoozedAlarm?.id ?: 0L), true, false)
            }
            else -> {
                // Reached by codes without a branch here, for example 5 or any unknown value. With
                // showUi set, the alarms screen is shown only if the container is empty.
                if (showUi) {
                    ensureAlarmsShown()
                }
            }
        }
    }

    /**
     * On Android 10 and newer, reserves a strip at the left edge from system back gestures so the
     * side menu can be dragged. The strip is 32dp wide and 2 × 99dp tall, centred on the screen.
     * For example, if dpToPx gives 96 and 297 on a 2000px-tall screen, the rect is (0, 703, 96,
     * 1297). The work is posted so it runs after pending layout.
     */
    private fun setGestureExclusion(enable: Boolean) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (enable) {
                expandableSideMenuView.post {
                    val systemGestureExclusionRect = Rect()
                    val width = DimenUtils.dpToPx(32)
                    val height = DimenUtils.dpToPx(99)
                    val center = DimenUtils.screenHeight / 2
                    // Kotlin's indexed-set operator calls Rect.set(left, top, right, bottom).
                    systemGestureExclusionRect[0, center - height, width] = center + height
                    window.systemGestureExclusionRects = Collections.singletonList(systemGestureExclusionRect)
                }
            } else {
                expandableSideMenuView.post {
                    window.systemGestureExclusionRects = emptyList()
                }
            }
        }
    }

    /**
     * Shows the sleep tracker with the given flag, clearing the back stack first and adding no
     * entry.
     */
    private fun showPageFor(sleep: Boolean) {
        showFragment(SleepTrackerFragment.Factory.newInstance(sleep), false, true)
    }

    /**
     * Recovers a sleep session left active while no tracking is running. It clears the stored
     * flags, loads the record, and then either restores tracking or finishes the session as
     * interrupted. A record with a bed time is restored while that time is still ahead. A record
     * without one is restored within 16 hours of its start: a sleep started 10 hours ago is
     * restored, while one started 17 hours ago is finished.
     */
    private fun handleSleepTracking(destination: Int): Boolean {
        val trackingStatusHolder = sleepTrackingObserver.statusStream.blockingFirst()
        if (trackingStatusHolder.isTracking) {
            return false
        }

        val interruptedSleep = generalPrefs.interruptedSleep
        val isSleepTrackingActive = generalPrefs.isSleepTrackingActive
        if (!isSleepTrackingActive && interruptedSleep <= 0L) {
            return false
        }

        // Both flags are cleared before loading, so a later call sees no pending session even if
        // this one stops early.
        generalPrefs.isSleepTrackingActive = false
        generalPrefs.interruptedSleep = 0

        // A positive interruptedSleep is a record id to load. Otherwise the latest sleep is used.
        // Either call blocks the calling thread until the first value arrives.
        val lastSleepRecord: SleepRecord? = if (interruptedSleep > 0L) {
            getSleepUseCaseLazy.get().loadSleeps(interruptedSleep).blockingFirst().value
        } else {
            getLastSleepUseCaseLazy.get().execute().blockingFirst().value
        }
        // Only records still marked SLEEPING are acted on; a null or any other record is left
        // untouched.
        if (lastSleepRecord != null && lastSleepRecord.status == SleepStatus.SLEEPING) {
            val time = timeProvider.currentTimeMillis()
            if (lastSleepRecord.bedTime > 0) {
                if (lastSleepRecord.bedTime > time) {
                    sleepServiceLauncher.restore(lastSleepRecord.recordId)
                } else {
                    sleepServiceLauncher.finishInterrupted(lastSleepRecord.recordId)
                }
                // While a ring is pending, the record id is stored in the shared holder.
                if (destination == RING) {
                    magicFields.setValue(lastSleepRecord.recordId)
                }
            } else {
                if (lastSleepRecord.startTime + SLEEPING_EXPIRATION_TIMEOUT_MILLIS > time) {
                    sleepServiceLauncher.restore(lastSleepRecord.recordId)
                } else {
                    sleepServiceLauncher.finishInterrupted(lastSleepRecord.recordId)
                }
            }
        }

        return false
    }

    /**
     * Shows the result of a sleep whose timeout expired, stored in preferences as a record id. The
     * id is cleared as soon as it is read. So when a later check returns false, that result is not
     * offered again. The checks are: tracking still running, a RING request, or a ring or result
     * screen already up. onResume passes -1 and null, so the current fragment is looked up here.
     */
    private fun showSleepResultIfNeeded(deeplink: Int, current: Fragment?): Boolean {
        if (generalPrefs.getSleepWithExpiredTimeout() <= 0) {
            return false
        }
        val recordId = generalPrefs.getSleepWithExpiredTimeout()
        generalPrefs.setSleepWithExpiredTimeout(0)
        val trackingStatusHolder = sleepTrackingObserver.statusStream.blockingFirst()
        if (trackingStatusHolder.isTracking) {
            return false
        }
        if (deeplink == RING) {
            return false
        }

        val currentFragment = current
                ?: supportFragmentManager.findFragmentById(R.id.lContent)
        if (currentFragment is RingFragment) {
            return false
        }
        if (currentFragment is SleepResultFragment) {
            return false
        }
        // The result is pushed above the alarms screen with a back-stack entry, so Back leads to
        // alarms.
        if (currentFragment == null) {
            showAlarmsFragment()
        } else {
            popBackStack()
        }
        showFragment(SleepResultFragment.newInstance(recordId), true, false)
        return true
    }

    /**
     * Maps a bottom-bar position to its screen. The two flags go to showFragment as addToBackStack
     * and replace. Alarms replaces with no back-stack entry. Statistics and trends clear the stack
     * and push an entry. Settings is pushed on top without clearing.
     */
    private fun showTab(index: Int) {
        val tab = Tab.values()[index]
        val isVertical: Boolean
        val bottom: Boolean
        val fragment: BaseFragment = when (tab) {
            Tab.ALARM -> {
                isVertical = true
                bottom = false
                AlarmsFragment()
            }
            Tab.STATISTICS -> {
                isVertical = true
                bottom = true
                // When the presenter reports empty, the demo statistics screen is shown instead.
                if (presenter.isEmpty()) SleepStatsDemoFragment() else StatsFragment()
            }
            Tab.TRENDS -> {
                isVertical = true
                bottom = true
                TrendsFragment()
            }
            Tab.SETTINGS -> {
                isVertical = false
                bottom = true
                SettingsFragment()
            }
        }
        showFragment(fragment, bottom, isVertical)
    }

    /**
     * Hiding also collapses the menu and removes the gesture exclusion, so the left edge goes back
     * to system gestures.
     */
    private fun setSideMenuVisible(visible: Boolean) {
        if (visible) {
            expandableSideMenuView.show()
        } else {
            expandableSideMenuView.setHidden()
            expandableSideMenuView.collapse()
        }
        setGestureExclusion(visible)
    }

    /**
     * The animate flag alone decides whether the bottom bar is shown or hidden, while visible
     * drives the side menu.
     */
    private fun setMenuVisibility(visible: Boolean, animate: Boolean) {

        setSideMenuVisible(visible)

        if (animate) {
            bottomMenu.show()
        } else {
            bottomMenu.setHidden()
        }
    }

    /**
     * Hides both tutorial shadows and the multiple-alarms page and re-enables the side menu. The
     * default, used by the right shadow's tap, also collapses the menu. The left shadow passes
     * false, so the menu stays open.
     */
    private fun showTutorialOverlay(leftSide: Boolean = true) {
        vLeftTutorialShadow.setHidden()
        vBottomTutorialShadow.setHidden()
        expandableSideMenuView.setEnabled(true)
        multipleAlarmsTutorialPageGroup.setHidden()
        if (leftSide) {
            expandableSideMenuView.collapse()
        }
    }

    private fun releaseSubscription() {
        subscription = null
    }

    /**
     * Only an alarms screen has its toolbar refreshed; any other screen is skipped.
     */
    private fun refreshAlarmsFragment() {
        val currentFragment = supportFragmentManager.findFragmentById(R.id.lContent)
        if (currentFragment is AlarmsFragment) {
            currentFragment.refreshToolbar()
        }
    }

    /**
     * Inflates the side menu into the expandable container and wires its alarm list to the
     * presenter. Tapping an alarm saves it and closes the menu, a toggle enables or disables the
     * alarm, and the footer cancels the snooze. The state listener lets the list scroll only while
     * the menu is fully expanded.
     */
    private fun setupSideMenu() {
        // Inflated without a parent, so the layout params are set by hand: content width and full
        // height.
        val sideMenuView: View  = layoutInflater.inflate(R.layout.side_menu, null)
        val lp = FrameLayout.LayoutParams(WRAP_CONTENT, MATCH_PARENT)
        sideMenuView.layoutParams = lp

        expandableSideMenuView.setSideMenuView(sideMenuView)

        val vFooter = sideMenuView.findViewById<View>(R.id.vFooter)
        vFooter.setOnClickListener {
            presenter.cancelSnooze()
        }
        val layoutManager = LinearLayoutManager(this)
        rvAlarms.setLayoutManager(layoutManager)
        val dividerItemDecoration = DividerItemDecoration(rvAlarms.context, layoutManager.orientation)
        val dividerDrawable = ContextCompat.getDrawable(this,
                R.drawable.alarms_divider)
        // If the drawable is missing, the decoration keeps its default divider.
        dividerDrawable?.let {
            dividerItemDecoration.setDrawable(it)
        }

        rvAlarms.addItemDecoration(dividerItemDecoration)
        alarmsAdapter = AlarmAdapter(this, timeFormatter, daysSummaryHelper)
        alarmsAdapter.setOnAlarmClickListener { item ->
            presenter.saveAlarm(item)
            expandableSideMenuView.collapse()
        }

        alarmsAdapter.setOnAlarmToggledListener{ item, isEnabled ->
            presenter.setAlarmEnabled(item, isEnabled)
        }
        rvAlarms.setAdapter(alarmsAdapter)
        expandableSideMenuView.setStateListener(object : ExpandableSideMenuView.StateListener {
            override fun onStateChanged(state: ExpandableSideMenuView.State) {
                val lockable = rvAlarms
                when (state) {
                    ExpandableSideMenuView.State.STATE_COLLAPSED -> {
                        refreshAlarmsFragment()
                        // Each time the menu closes, the alarms toolbar is refreshed and the list
                        // scrolls back to its top.
                        rvAlarms.scrollToPosition(0)
                        // State is collapsed here, so this always locks list scrolling.
                        lockable.setScrollingEnabled(state == ExpandableSideMenuView.State.STATE_EXPANDED)
                    }
                    ExpandableSideMenuView.State.STATE_EXPANDED -> lockable.setScrollingEnabled(state == ExpandableSideMenuView
                            .State.STATE_EXPANDED)
                    else -> lockable.setScrollingEnabled(state == ExpandableSideMenuView.State.STATE_EXPANDED)
                }
            }
        })
    }

    /**
     * Builds the bottom bar from R.menu.menu_bottom and starts it on position 0, the alarms tab.
     */
    private fun setupBottomNavigation() {
        val bottomMenuItems = AHBottomNavigationAdapter(this, R.menu.menu_bottom)
        bottomMenuItems.setupWithBottomNavigation(bottomMenu, null)

        bottomMenu.run {
            setDefaultBackgroundColor(ContextCompat.getColor(this@MainActivity, com.cxinc.app.sxv3.R.color.bottom_bar_background))
            setAccentColor(ContextCompat.getColor(context, com.cxinc.app.sxv3.R.color.main_accent))
            setInactiveColor(ContextCompat.getColor(context, com.cxinc.app.sxv3.R.color.bottom_bar_inactive))
            setTitleState(AHBottomNavigation.TitleState.ALWAYS_SHOW)
            // The false argument selects the item without firing the tab-selected listener.
            setCurrentItem(0, false)
            setUseElevation(false)
        }


        // Reselecting the current tab does nothing. A new tab logs an event, with the alarms tab
        // logged separately from the others. It then marks the item and shows its screen through
        // showTab. Returning true accepts the selection.
        bottomMenu.setOnTabSelectedListener(object : AHBottomNavigation.OnTabSelectedListener {
            override fun onTabSelected(position: Int, wasSelected: Boolean): Boolean {
                if (!wasSelected) {
                    if (position == 0) {
                        eventTracker().trackEvent("Alarm Icon Pushed")
                    } else {
                        eventTracker().marketing().trackEvent("Bar Icon Pushed")
                    }
                    bottomMenu.setCurrentItem(position, false)
                    showTab(position)
                }
                return true
            }
        })
    }

    private fun bindSubscription() {
        subscription = App.getDiAppComponent()
                .plus(AppModule(this))
        subscription?.inject(this)
    }

    /**
     * Shows the demo statistics screen, clearing the back stack and adding no entry.
     */
    fun showSleepFragment() {
        showFragment(SleepStatsDemoFragment(), false, true)
    }

    /**
     * Pushes the help screen over the current one with a back-stack entry.
     */
    fun showHelp() {
        showFragment(GmHelpFragment(), true, false)
    }

    /**
     * Clears the back stack and selects the alarms tab without firing its listener, so showTab is
     * not re-entered. It then shows a fresh alarms screen.
     */
    fun showAlarmsFragment() {
        popBackStack()
        bottomMenu.setCurrentItem(0, false)
        showFragment(AlarmsFragment(), false, true)
    }

    /**
     * Only an alarms screen is asked to apply its navigation mode.
     */
    private fun updateAlarmsFragmentView() {
        val currentFragment = supportFragmentManager.findFragmentById(R.id.lContent)
        if (currentFragment is AlarmsFragment) {
            currentFragment.applyNavigationMode()
        }
    }

    /**
     * Pops back to the first entry's name, inclusive. When entry names are distinct this empties
     * the whole stack: for example, [StatsFragment, SettingsFragment] are both removed. Errors,
     * such as popping after state is saved, are logged and not thrown.
     */
    private fun popBackStack() {
        try {
            val fragmentManager = supportFragmentManager
            if (fragmentManager.backStackEntryCount == 0) {
                return
            }
            val firstEntry = fragmentManager.getBackStackEntryAt(0)
            firstEntry?.let {
                fragmentManager.popBackStack(it.name, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            }
        } catch (e: Exception) {
            Logger.error(e)
        }
    }

    /**
     * While onboarding is needed, the main container is hidden and Back is ignored until the app's
     * premium subject emits. Each emission marks onboarding done and logs an Onboarding event. The
     * container becomes visible at the next onResume.
     */
    private fun showOnboardingIfNeeded() {
        if (generalPrefs.needShowOnboarding()) {
            mainContainer.setHidden()
            onboardingDone = false
            App.getInstance().premiumSubject.subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(object : Consumer<Boolean> {
                        override fun accept(aBoolean: Boolean?) {
                            onboardingDone = true
                            Analytics.logEvent("Onboarding")
                        }
                    })
                    .subscribe()
        } else {
            mainContainer.show()
            onboardingDone = true
        }
    }

    /**
     * Gives the current fragment the first chance to handle Back. Only if it declines is its
     * toolbar updated and the default handling run. The cast assumes the container holds a
     * fragment that implements the toolbar contract, and it throws otherwise.
     */
    override fun onBackPressed() {
        if (isOnboardingActive()) {
            return
        }

        val fragmentToolbar = supportFragmentManager.findFragmentById(R.id.lContent) as BaseFragmentContract
        if (!fragmentToolbar.onBackPressed()) {
            fragmentToolbar.onToolbarChanged()
            super.onBackPressed()
        }
    }

    /**
     * Reuses the injected presenter, attaching this view and the route extras.
     */
    public override fun createPresenter(routeExtras: Any?): AlarmListPresenter {
        presenter.attach(this, routeExtras, null)
        return presenter
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        dialog?.onConfigurationChanged(newConfig)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate so the window is built with it.
        setTheme(R.style.Theme_GoodMornings)
        // Injection must come before screenLockManager is used on the next line.
        bindSubscription()
        screenLockManager.setActivity(this)

        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_main)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Moves the content below the display cutout
            mainContainer.setOnApplyWindowInsetsListener(object : View.OnApplyWindowInsetsListener {
                override fun onApplyWindowInsets(v: View, insets: WindowInsets): WindowInsets {
                    // This is null when the display has no cutout, and the top margin then keeps
                    // its earlier value.
                    val value = insets.displayCutout?.safeInsetTop
                    val lp = mainContainer.layoutParams as FrameLayout.LayoutParams
                    if (value != null) {
                        lp.topMargin = value
                    }
                    return insets
                }

            })
        }
        handleIntent(intent, true)

        // First-launch setup runs once. It flags the alarm tutorial, records that the first launch
        // happened, and refreshes reminders.
        if (generalPrefs.isFirstLaunch) {
            generalPrefs.showAlarmTutorial()
            generalPrefs.markNotFirstLaunch()
            reminderServiceLauncher.refresh()
        }

        alarmServiceLauncher.refreshAlarmsAt(0)

        setupBottomNavigation()
        setupSideMenu()
        // Once a screen change is done, a returning alarms screen gets the last edited alarm and
        // whether it is the only one (the push after commit reaches the screen that leaves).
        supportFragmentManager.addOnBackStackChangedListener { notifyAlarmUpdated(presenter.getLastEditedAlarm()) }

        btnBanner.setOnClickListener(TabBannerClickListener)
        vLeftTutorialShadow.setOnClickListener { updateAlarmsFragmentView() }
        vBottomTutorialShadow.setOnClickListener { updateAlarmsFragmentView() }
        val dm = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(dm)
        val width = dm.widthPixels / 4
        val height = dm.heightPixels

        showOnboardingIfNeeded()
        vMultipleAlarmsTutorialLeftShadow.setOnClickListener { showTutorialOverlay(false) }
        vMultipleAlarmsTutorialRightShadow.setOnClickListener { showTutorialOverlay() }
    }


    /**
     * The component is dropped after super.onDestroy, so fragments torn down inside super can
     * still reach it.
     */
    override fun onDestroy() {
        super.onDestroy()
        releaseSubscription()
    }

    /**
     * setIntent makes later intent reads return the new intent. showUi=false lets an existing
     * screen be replaced and skips the sleep-result and sleep-recovery checks.
     */
    override fun onNewIntent(intent: Intent) {
        Logger.info("%s : onNewIntent", MainActivity::class.java.simpleName)
        super.onNewIntent(intent)
        setIntent(intent)
        handleIntent(intent, false)
        showOnboardingIfNeeded()
    }

    public override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        return if (item != null && item.itemId == android.R.id.home) {
            onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    /**
     * Checks for an expired sleep result on every resume. The main container is shown and the
     * resume tracked only after onboarding is done.
     */
    override fun onResume() {
        super.onResume()
        showSleepResultIfNeeded(-1, null)
        if (onboardingDone) {
            eventTracker().onResumed()
            mainContainer.show()
        }

    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState?.putBoolean(RECREATED, true)
    }

    /**
     * The screen lock controller follows the activity's start, stop and user-touch events.
     */
    override fun onStart() {
        super.onStart()
        screenLockManager.onStart()
    }

    override fun onStop() {
        super.onStop()
        screenLockManager.onStop()
    }

    override fun onUserInteraction() {
        super.onUserInteraction()
        screenLockManager.onUserTouch()
    }

    /**
     * Only an alarms screen in the container receives the update, along with whether the presenter
     * has a single alarm.
     */
    override fun notifyAlarmUpdated(lastEdit: Alarm) {
        val currentFragment = supportFragmentManager.findFragmentById(R.id.lContent)
        if (currentFragment is AlarmsFragment) {
            currentFragment.updateAlarm(lastEdit, presenter.isSingleAlarm())
        }
    }

    /**
     * Refreshes the side-menu list first and then the alarms screen.
     */
    override fun showAlarms(alarms: List<Alarm>, lastEdit: Alarm) {
        alarmsAdapter.updateAlarms(alarms, lastEdit)
        notifyAlarmUpdated(lastEdit)
    }

    /**
     * With showUi set, the alarms screen is always restarted; otherwise it is shown only when the
     * container is empty.
     */
    fun ensureAlarmsShown(showUi: Boolean = false) {
        if (showUi || supportFragmentManager.findFragmentById(R.id.lContent) == null) {
            showAlarmsFragment()
        }
    }

    /**
     * Pushes the alarm settings dialog with the snooze duration and the single-alarm flag over the
     * current screen.
     */
    override fun setSnoozeDuration(duration: Long) {
        val dialog = (AlarmSettingsFragment.Companion).newInstance(duration, presenter.isSingleAlarm())
        showFragment(dialog, true, false)
    }

    override fun startSleepTracking() {
        showPageFor(false)
    }

    /**
     * Shows alarms only if the container is empty.
     */
    override fun stopSleepTracking() {
        ensureAlarmsShown()
    }

    /**
     * The central screen switch. It returns without action once state is saved, because a commit
     * then would throw. replace clears the whole back stack first. The fragment then replaces the
     * container's content, and addToBackStack records an entry named after its class, which
     * popBackStack later looks up by name. Commit is asynchronous, so the closing
     * notifyAlarmUpdated still finds the outgoing fragment.
     */
    fun showFragment(fragment: Fragment, addToBackStack: Boolean, replace: Boolean) {
        if (supportFragmentManager == null || supportFragmentManager.isStateSaved()) {
            return
        }
        if (replace) {
            popBackStack()
        }
        val ft = supportFragmentManager.beginTransaction()
        ft.replace(R.id.lContent, fragment)
        if (addToBackStack) {
            ft.addToBackStack(fragment::class.java.simpleName)
        }

        ft.setReorderingAllowed(true)
        try {
            ft.commit()
        } catch (e: Exception) {
            Logger.error(e)
        }

        notifyAlarmUpdated(presenter.getLastEditedAlarm())
    }

    companion object {

        private const val EXTRA_ACTION = "action"
        private const val EXTRA_SLEEP_ID = "sleep_id"

        /**
         * Action codes are read from the EXTRA_ACTION extra. Code 5 has no constant and falls to
         * the else branch of handleIntent.
         */
        private const val INVALID = 0
        private const val ALARMS = 1
        private const val SLEEP_PROGRESS = 2
        private const val RING = 3
        private const val SLEEP_FROM_NOTIF = 4
        private const val SLEEP_DETAIL_FROM_NOTIF = 6
        private const val ALARMS_FROM_NOTIF = 7
        private const val SHOW_SUBSCRIPTION = 8
        private const val SNOOZED_ALARM = 9

        /**
         * 16 hours, or 57,600,000 ms: how long a SLEEPING record without a bed time stays
         * restorable in handleSleepTracking.
         */
        private const val SLEEPING_EXPIRATION_TIMEOUT_MILLIS = 57600000L

        private const val RECREATED = "recreated"

        /**
         * Each helper below returns on a null activity and otherwise casts to MainActivity, which
         * throws ClassCastException for any other activity. This one expands the side menu with
         * the multiple-alarms tutorial.
         */
        fun refreshAlarms(activity: Activity?) {
            if (activity == null) {
                return
            }
            (activity as MainActivity).showMultipleAlarmsTutorialView()
        }

        /**
         * Shows or hides the side menu together with its gesture exclusion.
         */
        fun toggleSideMenu(activity: Activity?, state: Boolean) {
            if (activity == null) {
                return
            }
            (activity as MainActivity).setSideMenuVisible(state)

        }

        /**
         * Forwards to setMenuVisibility: visible drives the side menu and animate drives the
         * bottom bar.
         */
        fun showFragment(activity: Activity?, visible: Boolean, animate: Boolean) {
            if (activity == null) {
                return
            }
            (activity as MainActivity).setMenuVisibility(visible, animate)

        }

        /**
         * Hides the tutorial shadows and page and collapses the side menu.
         */
        fun updateAlarmsFragment(activity: Activity?) {
            if (activity == null) {
                return
            }
            (activity as MainActivity).showTutorialOverlay()
        }

        /**
         * Opens the sleep tracker with the given flag, clearing the back stack.
         */
        fun setOnboardingDone(activity: Activity?, sleep: Boolean) {
            if (activity == null) {
                return
            }
            (activity as MainActivity).showPageFor(sleep)
        }

        /**
         * Shows the left and bottom tutorial shadows and disables the side menu until one of them
         * is tapped.
         */
        fun showMultipleAlarmsTutorial(activity: Activity?) {
            if (activity == null) {
                return
            }
            (activity as MainActivity).hideTutorialShadowsView()
        }

        /**
         * Syncs the drawer toggle's state when a toggle is set.
         */
        fun showAlarmsOrSleepPage(activity: Activity?, state: Boolean) {
            if (activity == null) {
                return
            }
            (activity as MainActivity).dismissDialog(state)
        }
    }


    /**
     * Expands the side menu and shows the multiple-alarms tutorial page. The text is fitted in a
     * posted block because the view has no width until layout.
     */
    private fun showMultipleAlarmsTutorialView() {
        showTutorialOverlay()
        expandableSideMenuView.expand()
        multipleAlarmsTutorialPageGroup.show()
        tvMultipleAlarmsTutorial.post {
            val tutorialText = getString(R.string.alarms_tutorial_set_multiple_alarms)
            // Shrinks the text so that its longest word fits into one line
            val longestWord = tutorialText.split(" ").run { maxByOrNull { it.length } }!!
            val viewTextSize = tvMultipleAlarmsTutorial.paint.textSize
            val longestWordWidth = tvMultipleAlarmsTutorial.paint.measureText(longestWord)
            val maxTextwidth = tvMultipleAlarmsTutorial.width
            // Scales the text size by the width ratio. For example, a 300px view, a 400px longest
            // word and a 40px size give 30px.
            if (maxTextwidth < longestWordWidth) {
                tvMultipleAlarmsTutorial.paint.textSize = (maxTextwidth.toFloat() / longestWordWidth.toFloat()) * viewTextSize
            }
            tvMultipleAlarmsTutorial.text = tutorialText
        }
    }

    private fun hideTutorialShadowsView() {
        vLeftTutorialShadow.show()
        vBottomTutorialShadow.show()
        expandableSideMenuView.setEnabled(false)
    }


    fun dismissDialog(state: Boolean) {
        dialog?.syncState()
    }
}
