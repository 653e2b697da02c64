/*
 * Settings screen for the night-music sleep timer, with two tabs: a list of sounds and the user's
 * own music playlist. Both tabs share one RecyclerView, and the presenter's callbacks swap its
 * adapter between them. Events from the tabs, the add button, both adapters and scrolling go to
 * SoundsPresenter. The presenter sends state back through the SoundsView methods. onViewCreated
 * asks the presenter for premium status and timer type, so it must be ready by then.
 */
package app.settings.fragment

import android.os.Bundle
import android.util.LongSparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.appcompat.app.ActionBar
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.playlist.PlaylistAdapter
import app.playlist.TimerSettings
import app.playlist.TimerSoundsAdapter
import app.resources.ids.ViewIds
import app.core.ui.timer.settings.SleepTimerType
import app.settings.presenter.SoundsPresenter
import app.settings.presenter.SoundsView
import e.f.a.e.extensions.setHidden
import e.f.a.e.extensions.show
import com.brivirel.gm.common.fragment.presenter.PresenterFragment
import com.brivirel.gm.data.domain.entity.SleepFactorItem
import app.playlist.di.PlaylistModule
import app.playlist.di.PlaylistListener
import com.cxinc.app.sxv3.R
import com.google.android.material.tabs.TabLayout
import javax.inject.Inject

internal class NightMusicFragment : PresenterFragment<SoundsPresenter>(), SoundsView {

    @Inject
    lateinit var presenter: SoundsPresenter

    /**
     * Both adapters stay null unless onViewCreated runs with a non-null context. The view
     * callbacks below use safe calls, so they do nothing until then.
     */
    private var soundAdapter: TimerSoundsAdapter? = null
    private var playlistAdapter: PlaylistAdapter? = null

    override fun createComponent(): Any = activityComponent.plus(PlaylistModule())

    override fun injectComponent(component: Any?) {
        (component as PlaylistListener).onPlaylistChanged(this)
    }

    override fun getTitleRes(): Int =
        R.string.settings_night_music

    override fun createPresenter(component: Any?): SoundsPresenter {
        // The presenter is attached to this view, with the component and the fragment arguments,
        // before it is returned to the base class.
        presenter.attach(this, component, arguments)
        return presenter
    }

    override fun getNavigationMode(): Int = ActionBar.NAVIGATION_MODE_LIST

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(com.cxinc.app.sxv3.R.layout.fragment_night_music, container, false)
    }

    private val tabListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabReselected(tab: TabLayout.Tab?) {
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {
        }

        // The tab position is the sound type: 0 for the sounds tab and 1 for my music. This
        // follows the order in which onViewCreated adds the tabs.
        override fun onTabSelected(tab: TabLayout.Tab?) {
            tab?.let { presenter.setSoundType(it.position) }
        }
    }

    private val soundListener = object : TimerSoundsAdapter.SoundSelectionListener {
        override fun onSoundSelected(sound: SleepFactorItem, adapterPosition: Int) {
            presenter.selectSound(sound)
        }

        // Duration buttons in both adapters call the same presenter methods, so both lists share
        // one timer duration. showSleepDuration pushes the result to both adapters.
        override fun onDurationMinus() {
            presenter.decreaseDuration()
        }

        override fun onDurationPlus() {
            presenter.increaseDuration()
        }
    }

    private val playlistListener = object : PlaylistAdapter.PlaylistActionListener {
        override fun onTrackDeleted(track: SleepFactorItem) {
            presenter.deleteTrack(track)
        }

        override fun onTrackClicked(track: SleepFactorItem) {
            presenter.playTrack(track)
        }

        override fun onAddMusicClicked() {
            presenter.openPlaylist()
        }

        override fun onDurationIncreased() {
            presenter.increaseDuration()
        }

        override fun onDurationDecreased() {
            presenter.decreaseDuration()
        }

        override fun onTracksReordered(playlist: List<SleepFactorItem>) {
            presenter.reorderPlaylist(playlist)
        }

        override fun onPlayModeClicked() {
            presenter.togglePlaylistMode()
        }

        // Touching the reorder handle stops any preview, just as scrolling does in setupToolbar.
        override fun onReorderHandleTouched() {
            presenter.stopPreview()
        }

        override fun onOrderChanged(enabled: Boolean) {
            presenter.setPlaybackEnabled(enabled)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The top menu group is hidden on this screen.
        requireView().findViewById<Group>(ViewIds.topMenuGroup).setHidden()
        requireView().findViewById<Button>(ViewIds.btnAddMusic).setOnClickListener {
            presenter.openPlaylist()
        }
        requireView().findViewById<TabLayout>(ViewIds.tabLayout).run {
            // Tabs are added in this order, so index 0 is sounds and 1 is my music. tabListener
            // and restoreSelectedTab rely on these positions.
            newTab().apply {
                setText(R.string.settings_sound)
                addTab(this)
            }
            newTab().apply {
                setText(R.string.settings_my_music)
                addTab(this)
            }
        }

        // Premium status is read once here. Later changes reach the sound adapter through
        // onAdsEnabled.
        context?.let { context ->
            val hasPremium = presenter.isPremiumAvailable()
            soundAdapter = TimerSoundsAdapter(soundListener, hasPremium, context)
            playlistAdapter = PlaylistAdapter(playlistListener, context)
        }

        val layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        requireView().findViewById<RecyclerView>(ViewIds.recyclerView).apply {
            this.layoutManager = layoutManager
            setHasFixedSize(true)
            playlistAdapter?.attachToRecyclerView(this)
        }
        // The listener is added before restoreSelectedTab, so selecting tab 1 there also reaches
        // the presenter. restoreSelectedTab still calls setSoundType itself. Tab 0 is already
        // selected after the first addTab, so selecting it again fires onTabReselected, not
        // onTabSelected.
        requireView().findViewById<TabLayout>(ViewIds.tabLayout).addOnTabSelectedListener(tabListener)
        restoreSelectedTab()
        setupToolbar()
        context?.let { context ->
            val dividerItemDecoration = DividerItemDecoration(context, layoutManager.orientation)
            val newDivider = ContextCompat.getDrawable(context, R.drawable.transparent_divider)
            // If the transparent drawable can't be loaded, the decoration keeps its default
            // divider.
            newDivider?.let { dividerItemDecoration.setDrawable(it) }
            requireView().findViewById<RecyclerView>(ViewIds.recyclerView).addItemDecoration(dividerItemDecoration)
        }
    }

    override fun showSounds(sounds: LongSparseArray<SleepFactorItem>, selectedId: Long, hasPremium: Boolean) {
        soundAdapter?.setSounds(sounds, selectedId, hasPremium)
    }

    override fun showSoundSelected(soundId: Long) {
        soundAdapter?.selectSound(soundId)
    }

    /**
     * Switches the shared RecyclerView to the playlist adapter. The tracks are passed to the
     * adapter as a new mutable list.
     */
    override fun showPlaylist(playlist: List<SleepFactorItem>) {
        requireView().findViewById<Group>(ViewIds.emptyPlayListGroup).setHidden()
        requireView().findViewById<CardView>(ViewIds.recyclerViewContainer).show()
        requireView().findViewById<RecyclerView>(ViewIds.recyclerView).adapter = playlistAdapter
        playlistAdapter?.setTracks(playlist.toMutableList())
    }

    /**
     * Switches back to the sound adapter without new data. notifyDataSetChanged redraws whatever
     * showSounds last supplied.
     */
    override fun showNoiseMode() {
        requireView().findViewById<Group>(ViewIds.emptyPlayListGroup).setHidden()
        requireView().findViewById<CardView>(ViewIds.recyclerViewContainer).show()
        requireView().findViewById<RecyclerView>(ViewIds.recyclerView).adapter = soundAdapter
        soundAdapter?.notifyDataSetChanged()
    }

    /**
     * Only changes visibility; the RecyclerView keeps whichever adapter it had.
     */
    override fun showEmptyPlaylist() {
        requireView().findViewById<Group>(ViewIds.emptyPlayListGroup).show()
        requireView().findViewById<CardView>(ViewIds.recyclerViewContainer).setHidden()
    }

    override fun showSleepDuration(duration: String) {
        soundAdapter?.setSelectedDuration(duration)
        playlistAdapter?.setTimerDuration(duration)
    }

    override fun showPlaylistMode(mode: TimerSettings.TimerPlaylistMode) {
        playlistAdapter?.setPlayMode(mode)
    }

    /**
     * Ads enabled means no premium, so the sound adapter gets the inverse of the flag.
     */
    override fun onAdsEnabled(enabled: Boolean) {
        super.onAdsEnabled(enabled)
        soundAdapter?.setPremium(!enabled)
    }

    private fun setupToolbar() {
        // Any scroll state other than idle, whether dragging or settling, stops the preview.
        requireView().findViewById<RecyclerView>(ViewIds.recyclerView).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    presenter.stopPreview()
                }
            }
        })
    }

    override fun onPlaybackStopped() {
        playlistAdapter?.clearSelection()
    }

    /**
     * The Music timer type selects tab 1; every other type selects tab 0.
     */
    private fun restoreSelectedTab() {
        if (presenter.getSleepTimerType() == SleepTimerType.Music) {
            requireView().findViewById<TabLayout>(ViewIds.tabLayout).getTabAt(1)?.select()
            presenter.setSoundType(1)
        } else {
            requireView().findViewById<TabLayout>(ViewIds.tabLayout).getTabAt(0)?.select()
            presenter.setSoundType(0)
        }
    }

}
