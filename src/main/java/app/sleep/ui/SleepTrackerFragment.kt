/*
 * Shows the sleep-tracking screen and forwards user actions to an injected presenter, which sends
 * state back through the AlarmScreen callbacks. Four of those callbacks (alarm status, tracking
 * status, sleep-timer status and weather list) each store their piece and call tryShowContent.
 * tryShowContent pushes the combined state codes to the tracker panel once, after all pieces have
 * arrived and the first global layout has finished. After that, later updates only refresh single
 * codes. A bottom sheet with two tabs shares one RecyclerView between a sound-list adapter and a
 * playlist adapter. The view is built in a fixed order: onCreateView binds the helpers, then
 * onViewCreated sets up the listeners and the sheet.
 */
package app.sleep.ui

import android.content.DialogInterface
import android.os.Bundle
import android.util.LongSparseArray
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.Toast
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import e.f.a.e.extensions.setHidden
import e.f.a.e.extensions.show
import app.sleep.di.SleepListener as SleepComponent
import app.sleep.di.SleepModule
import app.motion.TrackingStatus
import app.playlist.TimerSettings
import app.playlist.TimerSoundsAdapter
import app.core.ui.timer.settings.SleepTimerType as SoundType
import app.alarm.view.AlarmScreen
import app.sleep.view.BasePresenter
import app.sleeptimer.data.SleepTimerStatus
import e.f.a.util.TimeFormatter
import app.util.log.Logger
import com.brivirel.gm.alarm.impl.TimeProvider
import com.brivirel.gm.common.fragment.MessageDialogFragment
import com.brivirel.gm.common.fragment.presenter.PresenterFragment
import com.brivirel.gm.common.view.CheckableImageButton
import com.brivirel.gm.common.view.DimenUtils
import com.brivirel.gm.data.domain.entity.Alarm
import com.brivirel.gm.data.domain.entity.AlarmStatus
import com.brivirel.gm.data.domain.entity.SleepFactorItem
import com.brivirel.gm.data.domain.entity.SleepMetrics
import com.brivirel.gm.sleeptimer.impl.SleepTimerMusicPlayer
import com.brivirel.gm.weather.impl.WeatherConverter
import com.cxinc.app.sxv3.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_COLLAPSED
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED
import com.google.android.material.tabs.TabLayout
import javax.inject.Inject
import kotlinx.android.synthetic.main.fr_sleep_tracker.*

class SleepTrackerFragment : PresenterFragment<BasePresenter>(), AlarmScreen,
    View.OnSystemUiVisibilityChangeListener, MessageDialogFragment.DialogClickListener {

    // createPresenter attaches this instance to the screen and returns it, so every listener here
    // calls the same object the base fragment holds.
    @Inject
    lateinit var presenter: BasePresenter

    @Inject
    lateinit var timeProvider: TimeProvider

    @Inject
    lateinit var timeFormatter: TimeFormatter

    // Receives the full set of state codes from tryShowContent, then partial updates through
    // onStateChanged and setCachedValue.
    @Inject
    lateinit var sleepTrackerViewHelper: SleepTrackerPanel

    // Gets every SleepTimerStatus, and its isPausedByTimer flag feeds sleepTimerState.
    @Inject
    lateinit var playerViewHelper: VolumeSeekPresenter

    // alarm is only needed for binding when alarmStatus reports dismissed, while the three
    // statuses below must all be non-null.
    private var alarm: Alarm? = null
    private var alarmStatus: AlarmStatus? = null
    private var weatherData: List<SleepMetrics>? = null
    private var sleepTrackingStatus: TrackingStatus? = null
    private var sleepTimerStatus: SleepTimerStatus? = null

    // Kept apart from weatherData because a delivered list may be null, and a null list still
    // counts as delivered.
    private var hasWeatherData: Boolean = false
    // Set once the panel has received full state. onCreateView clears it so a recreated view binds
    // again.
    private var isBound: Boolean = false
    // Becomes true only in the one-shot global layout listener, so content never binds before the
    // first layout.
    private var isLayoutReady: Boolean = false
    // Refreshed in onStart and read by setAlarmTime.
    private var is24Hour: Boolean = false

    // Stays null until loadColors runs in onViewCreated. The let in setAlarmEnabled skips the
    // button colour until then.
    private var fillingColor: Int? = null

    private var soundAdapter: TimerSoundsAdapter? = null
    private var playlistAdapter: PlaylistAdapter? = null
    // Held so the listener can remove itself when it fires, or be removed in onDestroyView if the
    // first layout never came.
    private var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    // Only a new selection matters. The tab index goes to the presenter, followed by resumeTrack.
    private val tabListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabReselected(tab: TabLayout.Tab?) {

        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {

        }

        override fun onTabSelected(tab: TabLayout.Tab?) {
            if (tab != null) {
                presenter.selectTab(tab.position)
                presenter.resumeTrack()
            }
        }
    }

    // Callbacks from the sound list. Duration changes go to the same presenter methods the
    // playlist uses, so both tabs change one duration.
    private val soundListener = object : TimerSoundsAdapter.SoundSelectionListener {
        override fun onDurationMinus() {
            presenter.onDurationMinus()
        }

        override fun onSoundSelected(sound: SleepFactorItem, index: Int) {
            presenter.onSoundSelected(sound, index)
        }

        override fun onDurationPlus() {
            presenter.onDurationPlus()
        }
    }

    // Callbacks from the playlist tab, all forwarded to the presenter without local state.
    private val sleepTimerListener = object : PlaylistAdapter.PlaylistAdapterListener {

        override fun onDurationMinus() {
            presenter.onDurationMinus()

        }

        override fun onResumeTrack() {
            presenter.resumeTrack()
        }

        override fun onTrackSelected(index: Int) {
            presenter.selectTrack(index)

        }

        override fun onAddMusic() {
            presenter.onAddMusicClicked()
        }

        override fun onDurationPlus() {
            presenter.onDurationPlus()
        }

        override fun onPlayModeChanged() {
            presenter.onPlayModeChanged()
        }
    }

    // Does nothing while playlistAdapter is null, which is the case before setupBottomSheet or
    // when there was no context.
    private fun setPlaylistMode(playlistMode: TimerSettings.TimerPlaylistMode) {
        playlistAdapter?.setPlaylistMode(playlistMode)
    }

    // Sets or clears only the low-profile bit and leaves the other system UI flags as they are.
    // For example, flags 0x4 become 0x5 on dim and 0x4 again on undim.
    private fun setImmersiveMode(dim: Boolean) {
        activity?.window?.decorView?.apply {
            if (dim) {
                systemUiVisibility = this.systemUiVisibility or View.SYSTEM_UI_FLAG_LOW_PROFILE
            } else {
                systemUiVisibility = this.systemUiVisibility and View.SYSTEM_UI_FLAG_LOW_PROFILE.inv()
            }
        }
    }

    // Chooses the tab from the stored timer type: Music selects index 1 and restores the playlist
    // mode, anything else selects index 0. selectTab is also called directly because selecting a
    // tab that is already selected only fires onTabReselected, which is empty. Before
    // setupBottomSheet adds the tabs, getTabAt returns null and only the presenter call happens.
    private fun registerWithMainActivity() {
        if (presenter.getSettings().sleepTimerType == SoundType.Music) {
            val tabAt: TabLayout.Tab? = tabLayout.getTabAt(1)
            tabAt?.select()
            presenter.selectTab(1)
            setPlaylistMode(presenter.getSettings().playlistMode)

        } else {
            val tabAt: TabLayout.Tab? = tabLayout.getTabAt(0)
            tabAt?.select()
            presenter.selectTab(0)
        }
    }

    // Waits for alarmStatus, and draws an alarm range only while tracking is active. An alarmTime
    // of 0 means no alarm time, which uses the panel's no-argument range.
    private fun setupToolbar() {
        if (alarmStatus == null) return
        val trackingStatus = sleepTrackingStatus

        if (trackingStatus != null && trackingStatus.isTracking) {
            if (trackingStatus.alarmTime != 0L) {
                updateAlarmRemaining()
                // range length is given in minutes
                val alarmTimeFrom = trackingStatus.alarmTime - (trackingStatus.snoozeCount * 60000L)
                sleepTrackerViewHelper.showAlarmRange(alarmTimeFrom, trackingStatus.alarmTime)
            } else {
                sleepTrackerViewHelper.showAlarmRange()
            }
        }
    }

    private fun setStatusBarColorRes(colorRes: Int) {
        val color = ResourcesCompat.getColor(resources, colorRes, null)
        activity?.window?.statusBarColor = color
    }

    // Every show* callback and the layout listener call this, so whichever of them arrives last
    // triggers the single bind.
    private fun tryShowContent() {
        if (isBound || !isLayoutReady) {
            return
        }

        val alarmStatus = alarmStatus

        if (alarmStatus == null
                || sleepTrackingStatus == null || sleepTimerStatus == null || !hasWeatherData) {
            return
        }

        // A dismissed status cannot be shown until its Alarm has also arrived.
        if (alarmStatus.isDismissed && alarm == null) {
            return
        }

        // Set before calling the panel, so later triggers return at the first check and never bind
        // twice.
        isBound = true
        sleepTrackerViewHelper.updateState(
                setupActionBarTitle(),
                sleepTimerState,
                sleepTrackingState,
                weatherState
        )
    }

    // Clears isLayoutReady and registers a one-shot global layout listener. When it fires it
    // unregisters itself, marks the layout ready and retries the bind. If the view is already
    // gone, it only drops the reference.
    private fun removeBottomPadding() {
        isLayoutReady = false
        layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            if (view == null) {
                layoutListener = null
                return@OnGlobalLayoutListener
            }

            // Must run while layoutListener still holds the instance, because the next line clears
            // it.
            view?.viewTreeObserver?.removeOnGlobalLayoutListener(layoutListener)
            layoutListener = null
            isLayoutReady = true
            tryShowContent()
        }
        view?.viewTreeObserver?.addOnGlobalLayoutListener(layoutListener)
    }

    // State codes below are handed to the tracker panel
    private fun setupActionBarTitle(): Int {
        // The same code is used for the first bind and for the later onStateChanged calls from
        // showAlarmStatus and showAlarm.
        return if (alarmStatus?.isDismissed == true) 1 else 0
    }

    // Returns 10 when the timer is active. Otherwise it returns 10 if the player reports a pause
    // by the timer, and 11 if not. The three getters use separate tens (1x, 2x, 3x) for their
    // codes.
    private val sleepTimerState: Int
        get() {
            val status: SleepTimerStatus? = sleepTimerStatus
            if (status != null && status.isActive) {
                return 10
            }

            return if (!playerViewHelper.isPausedByTimer) {
                11
            } else 10
        }

    private val sleepTrackingState: Int
        get() {
            val status = sleepTrackingStatus
            return if (status != null && status.isTracking) 21 else 20
        }

    // The list is passed as-is and may be null, since hasWeatherData only records that it was
    // delivered.
    private val weatherState: Int
        get() = if (!WeatherConverter.hasData(weatherData)) 30 else 31

    // The sheet height is fixed at 70% of the screen, so a 2000 px screen gives a 1400 px sheet.
    private fun setupBottomSheet() {

        val params = bottomSheet.layoutParams as CoordinatorLayout.LayoutParams
        params.height = (0.7 * DimenUtils.screenHeight).toInt()
        bottomSheet.layoutParams = params
        val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)
        btnMusicForSleep.setOnClickListener {
            presenter.onMusicClicked()
            tvNew.setHidden()
            // Expanded and collapsed swap. Any other state, such as dragging or settling,
            // collapses the sheet.
            when (bottomSheetBehavior.state) {
                STATE_EXPANDED -> {
                    bottomSheetBehavior.state = STATE_COLLAPSED
                }
                STATE_COLLAPSED -> {
                    bottomSheetBehavior.state = STATE_EXPANDED
                }
                else -> bottomSheetBehavior.state = STATE_COLLAPSED
            }
        }

        bottomSheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            // Shadow opacity follows the slide offset from 0 (collapsed) to 1 (expanded). It is
            // shown on any slide and hidden again only on collapse.
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                vShadow.show()
                vShadow.alpha = slideOffset
            }

            // Only the two resting states reach the presenter. Intermediate states are ignored.
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                when (newState) {
                    STATE_EXPANDED -> presenter.onSheetShown()
                    STATE_COLLAPSED -> {
                        presenter.onSheetHidden()
                        vShadow.setHidden()
                    }
                }

            }
        })

        imvClose.setOnClickListener { presenter.closeSheet(false) }

        tvApply.setOnClickListener {
            presenter.onApplyClicked()
            bottomSheetBehavior.state = STATE_COLLAPSED
        }

        btnAddMusic.setOnClickListener { presenter.onAddMusicClicked() }
        val tabLayout = tabLayout
        // Tab order is fixed: index 0 is the sound list and index 1 is the user's music.
        // registerWithMainActivity and tabListener depend on these positions.
        tabLayout.apply {
            addTab(tabLayout.newTab().setText(R.string.settings_sound))
            addTab(tabLayout.newTab().setText(R.string.settings_my_music))
        }

        // Without a context, neither adapter is created and every later adapter call becomes a
        // no-op.
        context?.let {

            soundAdapter = TimerSoundsAdapter(soundListener, presenter.isPremium, it)

            playlistAdapter = PlaylistAdapter(sleepTimerListener, it)
        }

        // One layout manager serves both lists. showPlaylist and showEmptyState swap the adapter.
        val linearLayoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)

        recyclerView.apply {
            layoutManager = linearLayoutManager
            setHasFixedSize(true)
        }

        // The listener is added before registerWithMainActivity, so its programmatic selection of
        // a different tab also reaches the presenter.
        tabLayout.addOnTabSelectedListener(tabListener)
        registerWithMainActivity()

        context?.let {
            // Uses the transparent divider drawable when it resolves, so items are spaced with no
            // visible line. Otherwise the default divider stays.
            val dividerItemDecoration = DividerItemDecoration(it, linearLayoutManager.orientation)
            ContextCompat.getDrawable(it, R.drawable.transparent_divider)?.let { drawable ->
                dividerItemDecoration.setDrawable(drawable)
            }
            recyclerView.addItemDecoration(dividerItemDecoration)
        }
    }

    private fun loadColors() {
        val infoColor = ResourcesCompat.getColor(resources, R.color.doveGray, null)
        val descColor = ResourcesCompat.getColor(resources, com.cxinc.app.sxv3.R.color.main_accent, null)
        // Only this colour is stored. setAlarmEnabled(false) applies it to btnStop.
        fillingColor = ResourcesCompat.getColor(resources, R.color.filling_button_default_color, null)
    }

    // Builds a subcomponent from the activity component with SleepModule added.
    override fun createComponent(): Any {
        return activityComponent.plus(SleepModule())
    }

    // The checked state is read before toggle: checked means it was playing, so a click pauses and
    // greys the label. Otherwise it plays and colours the label with the accent.
    private fun setupPlayPauseButton() {
        imbPlayPause.setOnClickListener { v ->
            val wasChecked = (v as CheckableImageButton).isChecked
            v.toggle()
            if (wasChecked) {
                context?.let {
                    btnMusicForSleep.setTextColor(ContextCompat.getColor(it, R.color.hoki))
                }
                presenter.onPauseClicked()
            } else {
                context?.let {
                    btnMusicForSleep.setTextColor(ContextCompat.getColor(it, com.cxinc.app.sxv3.R.color.main_accent))
                }
                presenter.onPlayClicked()
            }
        }
    }

    // Only a dismissed status shows time left: dismissedAt minus now. For example, 10 minutes
    // ahead gives 600,000 ms, and a past time gives a negative value.
    private fun updateAlarmRemaining() {
        alarmStatus?.let {
            if (it.isDismissed) {
                val remainingTime = it.dismissedAt - timeProvider.currentTimeMillis()
                sleepTrackerViewHelper.showTimeLeft(remainingTime)
            }
        }
    }

    // While registered, the fragment receives onSystemUiVisibilityChange, which reports user
    // interaction.
    private fun registerSystemUiListener() {
        activity?.window?.decorView?.setOnSystemUiVisibilityChangeListener(this)
    }

    private fun unregisterSystemUiListener() {
        activity?.window?.decorView?.setOnSystemUiVisibilityChangeListener(null)
    }

    override fun isMainScreen(): Boolean = false

    // The hour is converted for the 12-hour display only when needed, but isAm always uses the
    // original 0–23 hour. When the minute differs from the panel's cached value, showAlarm re-runs
    // with the current alarm and refreshes the toolbar and the title code.
    override fun setAlarmTime(hour: Int, minute: Int, second: Int) {
        val h: Int = if (is24Hour) {
            hour
        } else {
            timeFormatter.to12Hour(hour)
        }

        val isAm = timeFormatter.isAm(hour)
        if (minute != sleepTrackerViewHelper.getCachedValue()) showAlarm(alarm)
        sleepTrackerViewHelper.showClock(h, minute, second, is24Hour, isAm)
    }

    // The only request code handled is the one the dialog in enableControls uses. Any button other
    // than positive closes the sheet with true. Positive saves the music, collapses the sheet and
    // reselects the tab from the settings.
    override fun onDialogClick(requestCode: Int, dialog: DialogInterface, which: Int) {
        // 1 is the request code of the save-music dialog
        if (requestCode == 1) {
            if (which != DialogInterface.BUTTON_POSITIVE) {
                presenter.closeSheet(true)
            } else {
                presenter.saveSelectedMusic()
                openSettings()
                registerWithMainActivity()
            }
        }
    }

    // Collapses the sheet, reselects the tab, labels the button and marks the sound selected. The
    // playlist is then shown stopped with no highlighted row (-1).
    override fun showAlarmName(id: Long, trackName: String) {
        openSettings()
        registerWithMainActivity()
        btnMusicForSleep.text = trackName
        soundAdapter?.selectSound(id)
        playlistAdapter?.updateTimerState(-1, SleepTimerMusicPlayer.PlayerState.Stopped)
    }

    // Same as showAlarmName, but leaves the playlist's playback state alone when shouldStop is
    // true.
    override fun showAlarmNameWithFlag(id: Long, trackName: String, shouldStop: Boolean) {
        openSettings()
        registerWithMainActivity()
        btnMusicForSleep.text = trackName
        soundAdapter?.selectSound(id)
        if (!shouldStop) {
            playlistAdapter?.updateTimerState(-1, SleepTimerMusicPlayer.PlayerState.Stopped)
        }
    }

    override fun showAlarmList(sounds: LongSparseArray<SleepFactorItem>, selectedId: Long, isPremium: Boolean) {
        soundAdapter?.setSounds(sounds, selectedId, isPremium)
    }

    // A null status is stored too, which blocks a later bind. After binding, only the title code
    // is sent to the panel.
    override fun showAlarmStatus(status: AlarmStatus?) {
        Logger.debug("showAlarmStatus  %b", status == null)
        alarmStatus = status
        setupToolbar()
        if (!isBound) {
            tryShowContent()
        } else {
            sleepTrackerViewHelper.onStateChanged(setupActionBarTitle())
        }
    }

    // After binding, only the toolbar reflects a new tracking status. The panel's tracking code is
    // not resent.
    override fun showAlarmSettings(trackingStatus: TrackingStatus?) {
        Logger.debug("showSleepTrackingStatus  %b", sleepTrackingStatus == null)
        sleepTrackingStatus = trackingStatus
        setupToolbar()

        if (!isBound) {
            tryShowContent()
        }
    }

    // Updates the playlist row highlight, the play/pause icon, the button label and the label
    // colour from one timer status. It also completes the bind when this is the last missing
    // piece.
    override fun showPlaylistUiModel(sleepTimerStatus: SleepTimerStatus) {
        Logger.debug("showSleepTimerStatus  %b", false)
        this.sleepTimerStatus = sleepTimerStatus

        playerViewHelper.setSleepTimerState(sleepTimerStatus)

        if (!isBound) {
            tryShowContent()
        }

        // The mode is pushed for every status, and again inside the music branch.
        setPlaylistMode(sleepTimerStatus.playlistMode)
        if (sleepTimerStatus.isMusic) {
            val playlistMode = sleepTimerStatus.playlistMode
            setPlaylistMode(playlistMode)
            sleepTimerStatus.playerState?.let {
                when (it) {
                    SleepTimerMusicPlayer.PlayerState.Playing -> {
                        // A null position becomes -1, so no row is highlighted. Stopped below
                        // passes null instead.
                        playlistAdapter?.updateTimerState(sleepTimerStatus.position ?: -1, it)
                    }
                    SleepTimerMusicPlayer.PlayerState.Paused -> {
                        playlistAdapter?.updateTimerState(sleepTimerStatus.position ?: -1, it)
                    }
                    SleepTimerMusicPlayer.PlayerState.Stopped -> playlistAdapter?.updateTimerState(null, it)
                    else -> {}
                }
            }

        }

        // When active, the icon is always play/pause. The label is the track name while music is
        // playing or paused, a generic label when music is stopped, and the resolved sound name
        // for non-music tracks. A null track leaves the label unchanged.
        if (sleepTimerStatus.isActive) {
            imbPlayPause.setImageResource(R.drawable.ic_play_pause_track)
            sleepTimerStatus.track?.let { track ->
                if (sleepTimerStatus.isMusic && sleepTimerStatus.playerState != SleepTimerMusicPlayer.PlayerState.Stopped) {
                    btnMusicForSleep.text = track.defaultName
                } else {
                    if (sleepTimerStatus.isMusic) {
                        btnMusicForSleep.setText(R.string.music_for_sleep)
                    } else {
                        context?.let { ctx ->
                            btnMusicForSleep.text = SleepFactorItem.resolveName(track, ctx)
                        }

                    }
                }
            }
        } else if (sleepTimerStatus.isCompleted) {
            // After completion, a stopped player shows the replay icon and resets the label in
            // Music mode only. Playing or paused keeps play/pause, and a null player state falls
            // through to the run block below.
            sleepTimerStatus.playerState?.let {
                when (it) {
                    SleepTimerMusicPlayer.PlayerState.Playing -> imbPlayPause.setImageResource(R.drawable.ic_play_pause_track)
                    SleepTimerMusicPlayer.PlayerState.Paused -> imbPlayPause.setImageResource(R.drawable.ic_play_pause_track)
                    SleepTimerMusicPlayer.PlayerState.Stopped -> {
                        if (presenter.getSettings().sleepTimerType == SoundType.Music) {
                            btnMusicForSleep.setText(R.string.music_for_sleep)
                        }
                        imbPlayPause.apply {
                            setImageResource(R.drawable.ic_timer_replay)
                        }
                    }
                    else -> {}
                }

            } ?: run {
                imbPlayPause.setImageResource(R.drawable.ic_play_pause_track)
            }

        }

        // Only Playing gives the accent colour. Paused, Stopped and a null state all use hoki.
        sleepTimerStatus.playerState?.let {
            when (it) {
                SleepTimerMusicPlayer.PlayerState.Playing -> {
                    context?.let {
                        btnMusicForSleep.setTextColor(ContextCompat.getColor(it, com.cxinc.app.sxv3.R.color.main_accent))

                    }
                }
                SleepTimerMusicPlayer.PlayerState.Paused -> {
                    context?.let {
                        btnMusicForSleep.setTextColor(ContextCompat.getColor(it, R.color.hoki))

                    }
                }
                SleepTimerMusicPlayer.PlayerState.Stopped -> {
                    context?.let {
                        btnMusicForSleep.setTextColor(ContextCompat.getColor(it, R.color.hoki))

                    }
                }

                else -> {}
            }


        } ?: run {
            context?.let {
                btnMusicForSleep.setTextColor(ContextCompat.getColor(it, R.color.hoki))

            }
        }
    }

    override fun injectComponent(value: Any?) {
        (value as SleepComponent).onSleepEvent(this)
    }

    // Both adapters receive the same string, so both tabs show the same duration.
    override fun showTimerDuration(duration: String) {
        soundAdapter?.setSelectedDuration(duration)
        playlistAdapter?.setTimerDuration(duration)
    }

    // Marks the weather as delivered even when the list is null. After binding, the new weather
    // code is given to the panel through setCachedValue.
    override fun showPlaylistItems(weatherData: List<SleepMetrics>?) {
        hasWeatherData = true
        this.weatherData = weatherData
        if (!isBound) {
            tryShowContent()
        } else {
            sleepTrackerViewHelper.setCachedValue(weatherState)
        }
    }

    // Hides the empty-playlist group and puts the playlist adapter into the shared RecyclerView.
    override fun showPlaylist(playlist: List<SleepFactorItem>, playlistMode: TimerSettings.TimerPlaylistMode) {
        val group = emptyPlayListGroup
        group.setHidden()
        recyclerViewContainer.show()
        recyclerView.adapter = playlistAdapter
        playlistAdapter?.setPlaylist(playlist, playlistMode)

    }

    // Enabled dims the screen: no background, faded widgets, black status bar, low-profile flag,
    // system UI listening and brightness at 1f. Disabled restores these. The listener is removed
    // before the flag is cleared, so that visibility change is not reported as user interaction.
    override fun setAlarmEnabled(enabled: Boolean) {
        if (enabled) {
            background.setImageDrawable(null)
            imbPlayPause.alpha = 0.5F
            btnMusicForSleep.alpha = 0.5F
            tvClock.alpha = 0.5F
            tvTimeUnit.alpha = 0.3F
            tvAlarmRangeLabel.alpha = 0.2F
            tvAlarmRangeValue.alpha = 0.2F
            tvLeftToSleep.alpha = 0.2F
            setStatusBarColorRes(android.R.color.black)
            setImmersiveMode(enabled)
            registerSystemUiListener()
            BrightnessUtils.setBrightness(activity, 1f)

        } else {
            background.setImageResource(R.drawable.bg_sleeptracker_night)
            imbPlayPause.alpha = 1F
            btnMusicForSleep.alpha = 1F
            tvClock.alpha = 1F
            tvTimeUnit.alpha = 0.6F
            tvAlarmRangeLabel.alpha = 0.87F
            tvAlarmRangeValue.alpha = 0.87F
            tvLeftToSleep.alpha = 0.4F
            fillingColor?.let { btnStop.setButtonColor(it) }
            setStatusBarColorRes(com.cxinc.app.sxv3.R.color.surface_dark)
            unregisterSystemUiListener()
            setImmersiveMode(enabled)
            BrightnessUtils.resetBrightness(activity)
        }
    }

    // The fragment arguments passed here carry the tutorial flag set in newInstance.
    override fun createPresenter(component: Any?): BasePresenter {
        presenter.attach(this, component, arguments)
        return presenter
    }

    // Shows the empty-playlist group and hides the list, the reverse of showPlaylist.
    override fun hideProgress() {
        val group = emptyPlayListGroup
        group.show()
        recyclerViewContainer.setHidden()
    }

    // Same flow as showAlarmStatus. A null alarm is stored and, with a dismissed status, keeps the
    // screen unbound.
    override fun showAlarm(newAlarm: Alarm?) {
        Logger.debug("showAlarm  %b", newAlarm == null)
        alarm = newAlarm

        setupToolbar()

        if (!isBound) {
            tryShowContent()
        } else {
            sleepTrackerViewHelper.onStateChanged(setupActionBarTitle())
        }
    }

    // Swaps the sound adapter into the shared RecyclerView and redraws all its rows.
    override fun showEmptyState() {
        val group = emptyPlayListGroup
        group.setHidden()
        recyclerViewContainer.show()
        recyclerView.adapter = soundAdapter
        soundAdapter?.notifyDataSetChanged()

    }

    override fun showError(noise: String) {
        btnMusicForSleep.text = noise
    }

    // true shows the microphone tutorial with two text lines, and false shows the accelerometer
    // tutorial with one. The overlay is shown in both cases, and showPermissionRequest hides it.
    override fun setLoading(loading: Boolean) {
        if (loading) {
            imvTutorial.setImageResource(R.drawable.tutorial_microphone)
            tvFirstDesc.setText(R.string.tutorial_microphone_text1)
            tvSecondDesc.setText(R.string.tutorial_microphone_text2)
            tvSecondDesc.show()
        } else {
            imvTutorial.setImageResource(R.drawable.tutorial_accelerometer)
            tvFirstDesc.setText(R.string.tutorial_accelerometer_text)
            tvSecondDesc.setHidden()

        }
        vTutorial.show()
    }

    // With ads off, the presenter is told onHidden and the sound list switches to premium. The
    // premium flag is the inverse of enabled.
    override fun onAdsEnabled(enabled: Boolean) {
        super.onAdsEnabled(enabled)
        if (!enabled) {
            presenter.onHidden()
        }
        soundAdapter?.setPremium(!enabled)
    }

    // Only when the presenter asks for the playlist does this reselect the tab and expand the
    // sheet.
    override fun hideEmptyState() {
        if (presenter.shouldShowPlaylist) {
            registerWithMainActivity()
            val from = BottomSheetBehavior.from(bottomSheet)
            from.state = STATE_EXPANDED
        }
    }

    override fun onAlarmDeleted() {
        imbPlayPause.show()
        btnMusicForSleep.show()
    }

    // Collapses the sheet. onDialogClick and showAlarmName call it before reselecting the tab.
    override fun openSettings() {
        val from = BottomSheetBehavior.from(bottomSheet)
        from.state = STATE_COLLAPSED
    }

    override fun showRepeatDialog() {
        snoresWarningContainer.show()
    }

    override fun showDeleteDialog() {
        tvNew.show()
        btnMusicForSleep.setText(R.string.music_for_sleep)
    }

    // Resets both bind flags and gives the helpers the new view before onViewCreated wires the
    // listeners.
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(com.cxinc.app.sxv3.R.layout.fr_sleep_tracker, container, false).also {
            isBound = false
            isLayoutReady = false
            sleepTrackerViewHelper.bindView(it)
            playerViewHelper.bindView(it)
        }
    }

    // Removes a layout listener that never fired, so it cannot call tryShowContent on a destroyed
    // view.
    override fun onDestroyView() {
        super.onDestroyView()
        layoutListener?.let { view?.viewTreeObserver?.removeOnGlobalLayoutListener(it) }
        layoutListener = null
        playerViewHelper.reset()
        sleepTrackerViewHelper.clear()

    }

    // Read on every start, so a change to the system time format shows on return.
    override fun onStart() {
        super.onStart()
        is24Hour = timeProvider.is24HourFormat
    }

    // A value of 0 means every flag, including low profile, has been cleared, which counts as user
    // interaction.
    override fun onSystemUiVisibilityChange(visibility: Int) {
        if (visibility == 0) {
            presenter.onUserInteraction()
        }
    }

    // loadColors runs before removeBottomPadding so fillingColor is ready. setupBottomSheet
    // creates the adapters and tabs that the later presenter callbacks use.
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadColors()
        removeBottomPadding()
        btnStop.setCallback {
            presenter.onStopHold()
        }

        setupPlayPauseButton()
        btnContinue.setOnClickListener {
            presenter.onContinueClicked(cbDoNotShowAgain.isChecked)
        }
        // Only down and up events count as interaction, and move events are ignored. Returning
        // false lets every touch continue to the child views.
        container.setOnInterceptTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent): Boolean {
                when (event.action) {
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_DOWN -> {
                        presenter.onUserInteraction()
                    }

                }
                return false
            }
        })

        setupBottomSheet()

        imbSnoreWarningClose.setOnClickListener {
            presenter.onSnoreWarningClosed()
        }
    }

    override fun showPermissionRequest() {
        vTutorial.setHidden()
    }

    // Reports an empty playlist and resets the play button, the label colour and the text to their
    // idle look.
    override fun scrollToTop() {
        Toast.makeText(context, R.string.your_playlist_is_empty, Toast.LENGTH_SHORT).show()
        imbPlayPause.isChecked = false
        context?.let {
            btnMusicForSleep.setTextColor(ContextCompat.getColor(it, R.color.hoki))
        }
        btnMusicForSleep.setText(R.string.music_for_sleep)
    }

    override fun showTimeline() {
        snoresWarningContainer.setHidden()
    }

    // The dialog cannot be cancelled, so the user must pick a button, and the choice arrives in
    // onDialogClick with request code 1.
    override fun enableControls() {
        MessageDialogFragment.Builder()
                .apply {
                    setMessageRes(R.string.do_you_want_save_selected_music)
                    setNegativeButton(R.string.btn_no)
                    setPositiveButton(R.string.btn_yes)
                    setHandleClick(true)
                    setCancelable2(false)

                }.buildWithRequestCode(1).showMessageDialog(childFragmentManager)

    }

    // Hides the playback controls. onAlarmDeleted shows them again.
    override fun disableControls() {
        imbPlayPause.setHidden()
        btnMusicForSleep.setHidden()
    }

    companion object Factory {
        /** The companion itself, as MainActivity calls it (SleepTrackerFragment.factory). */
        val factory: Factory
            get() = this

        /**
         * Stores the flag under is_can_show_tutorial in the arguments, which createPresenter hands
         * to presenter.attach.
         */
        fun newInstance(canShow: Boolean): SleepTrackerFragment {
            val fragment = SleepTrackerFragment()
            fragment.arguments = Bundle().apply {
                putBoolean("is_can_show_tutorial", canShow)
            }
            return fragment
        }
    }

}
