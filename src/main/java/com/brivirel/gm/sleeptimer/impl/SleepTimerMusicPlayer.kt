/*
 * Plays a playlist of tracks through ExoPlayer for a sleep timer, with an optional fade-in at
 * start and a fade-out timed to finish at the sleep timer's end. Callers set the playlist, which
 * stops playback and resets to Initial, then the modes and timer settings, then call play. Play
 * requests audio focus, picks a track through selectTrack or playNext, and schedules the fade-out.
 * loadCurrentTrack prepares the media and hands off to updatePlayback, which turns focus state,
 * volume and the pendingPlay flag into the player's play state. Focus callbacks and the player's
 * ended state feed back into updatePlayback and playNext.
 */
package com.brivirel.gm.sleeptimer.impl

import android.content.Context
import android.media.AudioManager
import android.net.Uri
import android.os.CountDownTimer
import android.os.Handler
import app.playback.loader.TrackLoader
import app.playlist.TimerSettings.TimerPlaylistMode
import e.f.a.util.VolumeMapper
import app.util.log.Logger
import com.brivirel.gm.alarm.impl.TimeProvider
import com.brivirel.gm.data.domain.entity.SleepFactorItem
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.source.ExtractorMediaSource
import com.google.android.exoplayer2.source.LoopingMediaSource
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import kotlin.math.min

/**
 * The class is its own audio focus listener and ExoPlayer event listener, so focus changes and end
 * of media reach the object that owns the player, volume and indexes.
 */
class SleepTimerMusicPlayer(
    private val context: Context,
    private val timeProvider: TimeProvider,
) : AudioManager.OnAudioFocusChangeListener, ExoPlayer.EventListener {

    /**
     * play treats Initial and Stopped alike and starts over from a chosen track, while Paused
     * resumes the track already prepared.
     */
    enum class PlayerState {
        Playing,
        Paused,
        Stopped,
        Initial,
    }

    interface PlaybackListener {
        fun onTrackChanged(track: SleepFactorItem)

        fun onStateChanged(
            oldState: PlayerState,
            newState: PlayerState,
        )
    }

    private val audioManager: AudioManager =
        context.getSystemService(Context.AUDIO_SERVICE) as AudioManager

    /**
     * Holds one of the AUDIO_* companion constants, not an AudioManager code, and starts with no
     * focus so the first play must request it.
     */
    private var audioFocusState = AUDIO_NO_FOCUS
    /**
     * Volume on a 0..100 scale: fades move it one step at a time, ducking caps what reaches the
     * player at 20, and it is converted only in applyVolume.
     */
    private var volume = 100
    private var listener: PlaybackListener? = null

    /**
     * Created on the first scheduleFadeOut, and Handler() binds to the looper of the calling
     * thread.
     */
    private var handler: Handler? = null
    private var fadeOutTimer: CountDownTimer? = null
    /**
     * End time in milliseconds on the timeProvider clock, where 0 means no fade-out is scheduled.
     */
    private var sleepTimerEndTime: Long = 0
    private var fadeInTimer: CountDownTimer? = null
    private var sleepTimerEnabled = false
    private var fadeInEnabled = false

    private var exoPlayer: SimpleExoPlayer? = null
    /**
     * The item (track) in the playlist that is currently loaded
     */
    var currentIndex: Int = -1
        private set

    /**
     * The position in the play order. While shuffling it is mapped
     * to a playlist index through the shuffle order.
     */
    private var requestedIndex: Int = -1

    var state: PlayerState = PlayerState.Initial
        private set
    var repeatMode: TimerPlaylistMode = TimerPlaylistMode.REPEAT_ALL
        private set

    /**
     * A permutation of playlist indices, and while shuffling requestedIndex is a position in this
     * list.
     */
    private var shuffleOrder: MutableList<Int> = mutableListOf()

    private fun notifyTrackChanged(track: SleepFactorItem) {
        listener?.onTrackChanged(track)
    }

    private var playlist: TrackLoader? = null

    val firstTrack
        get() = playlist?.tracks?.let {
            if (it.isNotEmpty()) it[0] else null
        }

    /**
     * Null until a track has been chosen (index -1) or when the index lies past the end of the
     * list.
     */
    val currentTrack
        get() = playlist?.tracks?.let {
            if (it.isNotEmpty() && currentIndex >= 0 && currentIndex <= it.lastIndex) {
                it[currentIndex]
            } else {
                null
            }
        }
    /**
     * Set when a track is loaded or a resume is asked for, and consumed by updatePlayback only
     * once focus is held and a player exists; a focus loss while playing sets it again so regained
     * focus resumes.
     */
    private var pendingPlay = false

    /**
     * For example, play(5) on a three-track list fails the size check, so playNext starts from -1
     * and picks position 0.
     */
    fun play(index: Int? = null) {
        when (state) {
            PlayerState.Initial -> {
                currentIndex = -1
                requestedIndex = -1
                playlist?.tracks?.let {
                    if (it.isNotEmpty()) {
                        // Starting at 0 with fade-in lets startFadeIn ramp up to 100 once playback
                        // runs with full focus.
                        volume = if (fadeInEnabled) 0 else 100
                        requestAudioFocus()
                        val indexIsValid = index != null && it.size > index
                        if (indexIsValid) {
                            selectTrack(index!!)
                        } else {
                            playNext()
                        }
                        // Runs after the track is loaded so the lead time before the sleep end is
                        // measured from now.
                        scheduleFadeOut()
                    }
                }
                return
            }
            PlayerState.Playing -> {
                return
            }
            PlayerState.Paused -> {
                // If focus is denied, updatePlayback sees no focus and the player stays paused
                // with pendingPlay still set.
                requestAudioFocus()
                pendingPlay = true
                updatePlayback()
                return
            }
            PlayerState.Stopped -> {
                currentIndex = -1
                requestedIndex = -1
                playlist?.tracks?.let {
                    if (it.isNotEmpty()) {
                        volume = if (fadeInEnabled) 0 else 100
                        requestAudioFocus()
                        if (index != null && it.size > index) {
                            selectTrack(index)
                        } else {
                            playNext()
                        }
                        scheduleFadeOut()
                    }
                }
                return
            }
        }
    }

    /**
     * Logs on every call but notifies the listener only on a real change, so repeated
     * setState(Initial) calls notify once.
     */
    private fun setState(newState: PlayerState) {
        val oldState = state
        this.state = newState
        logState()
        if (oldState != newState) {
            listener?.onStateChanged(oldState, newState)
        }
    }

    /**
     * With no focus it pauses if playing and stops any fade-in, and otherwise it applies the
     * volume, starts a pending play and then starts or cancels the fade-in; for example, ducking
     * at volume 70 sends 20 to the player, but volume 10 sends 10.
     */
    private fun updatePlayback() {
        when (audioFocusState) {
            AUDIO_NO_FOCUS -> {
                if (this.state == PlayerState.Playing) {
                    pause()
                }
                cancelFadeIn()
            }
            else -> {
                exoPlayer?.let { player ->
                    when (audioFocusState) {
                        AUDIO_NO_FOCUS_CAN_DUCK -> {
                            applyVolume(min(20, volume))
                        }
                        else -> {
                            applyVolume(volume)
                        }
                    }

                    if (pendingPlay) {
                        if (state != PlayerState.Playing) {
                            player.setPlayWhenReady(true)
                            setState(PlayerState.Playing)
                        }
                        pendingPlay = false
                    }
                }
                // Fade-in runs only with full focus, so ducking cancels it and leaves volume at
                // its last step.
                if (this.state == PlayerState.Playing && fadeInEnabled &&
                    audioFocusState == AUDIO_FOCUSED
                ) {
                    startFadeIn()
                    return
                }
                cancelFadeIn()
            }
        }
    }

    /**
     * With false nothing is released, so pause keeps the prepared player and resume continues from
     * the same position.
     */
    private fun releasePlayer(releaseExo: Boolean) {
        if (releaseExo) {
            exoPlayer?.release()
            exoPlayer = null
        }
    }

    private fun createPlayer(): SimpleExoPlayer {
        val player =
            ExoPlayerFactory.newSimpleInstance(context, DefaultTrackSelector())

        player.addListener(this)
        return player
    }

    /**
     * Acts only from AUDIO_FOCUSED, so after a loss or while ducking the focus listener stays
     * registered and can still receive a later gain.
     */
    private fun abandonAudioFocus() {
        if (audioFocusState == AUDIO_FOCUSED) {
            val focusResult = audioManager.abandonAudioFocus(this)
            if (focusResult == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                audioFocusState = AUDIO_NO_FOCUS
            }
        }
    }

    private fun logState() {
        Logger.info("Music player state : %s",state.name)
    }

    /**
     * currentIndex must already be a valid playlist index, and a new player is created here after
     * stop has released the last one.
     */
    private fun loadCurrentTrack() {
        if (exoPlayer == null) {
            exoPlayer = createPlayer()
        }
        val trackList = playlist
        val track = trackList?.tracks?.get(currentIndex)
        val mediaSource = ExtractorMediaSource(
            Uri.parse(track?.title),
            DefaultDataSourceFactory(context, "user_agent"),
            DefaultExtractorsFactory(),
            null,
            null
        ).let { progressiveSource ->
            if (trackList != null && !trackList.isAsync()) {
                progressiveSource
            } else {
                LoopingMediaSource(progressiveSource)
            }
        }
        // The listener hears of the new track before the player is prepared.
        if (track != null) {
            notifyTrackChanged(track)
        }
        exoPlayer?.prepare(mediaSource)
        pendingPlay = true
        updatePlayback()
    }

    /**
     * Builds the identity list 0..n-1 and shuffles it, and an empty playlist leaves the previous
     * order untouched.
     */
    private fun shufflePlaylist() {
        val tracks = playlist?.tracks
        if (tracks != null && tracks.isNotEmpty()) {
            val count = tracks.size
            shuffleOrder = ArrayList(count)
            for (i in 0 until count) {
                shuffleOrder.add(i, i)
            }
            shuffleOrder.shuffle()
        }
    }

    /**
     * For example, with three tracks in REPEAT_ALL, position 2 wraps to 0 and position 1 moves to
     * 2, while REPEAT_ONE keeps the same position; with shuffle order [2,0,1], position 1 loads
     * playlist index 0.
     */
    private fun playNext() {
        if (requestedIndex != -1) {
            if (playlist?.tracks?.let { it.lastIndex == requestedIndex } == true &&
                repeatMode != TimerPlaylistMode.REPEAT_ONE
            ) {
                requestedIndex = 0
            } else {
                if (repeatMode != TimerPlaylistMode.REPEAT_ONE) {
                    requestedIndex += 1
                }
            }
        } else {
            requestedIndex = 0
        }
        currentIndex = if (repeatMode == TimerPlaylistMode.SHUFFLE) {
            shuffleOrder[requestedIndex]
        } else {
            requestedIndex
        }
        loadCurrentTrack()
    }

    /**
     * Clears earlier posted callbacks, then posts startFadeOut FADE_OUT_DURATION before the end;
     * an end at now+60000 gives a 55000 ms delay, and under 5000 ms remaining posts nothing.
     */
    private fun scheduleFadeOut() {
        if (!sleepTimerEnabled || sleepTimerEndTime == 0L) {
            return
        }
        if (handler == null) {
            handler = Handler()
        } else {
            handler?.removeCallbacksAndMessages(null)
        }
        val startOut = sleepTimerEndTime - timeProvider.currentTimeMillis() - FADE_OUT_DURATION
        if (startOut <= 0) {
            return
        }
        handler?.postDelayed(object : Runnable {
            override fun run() {
                startFadeOut()
            }
        }, startOut)
    }

    /**
     * Each step takes 5000/100 = 50 ms and there is one step per missing volume point: from 0 that
     * is 100 steps over 5000 ms, and from 60 it is 40 steps over 2000 ms. onFinish forces 100
     * whatever the tick count was.
     */
    private fun startFadeIn() {
        if (!fadeInEnabled || volume == 100 ||
            fadeInTimer != null ||
            fadeOutTimer != null ||
            audioFocusState != AUDIO_FOCUSED
        ) {
            return
        }
        val step = FADE_IN_DURATION / 100
        val tick = (100 - volume) / 1
        if (tick == 0) {
            return
        }
        fadeInTimer = object : CountDownTimer(step * tick, step) {
            override fun onFinish() {
                volume = 100
                applyCurrentVolume()
                fadeInTimer = null
            }

            override fun onTick(millisUntilFinished: Long) {
                volume += 1
                if (volume > 100) {
                    volume = 100
                }
                applyCurrentVolume()
            }
        }
        fadeInTimer?.start()
    }

    /**
     * The step length spreads the current volume over 5000 ms: at volume 100 each step is 50 ms,
     * and at volume 40 it is 125 ms. onFinish leaves the player running at volume 0 with its state
     * unchanged.
     */
    private fun startFadeOut() {
        if (!sleepTimerEnabled || fadeOutTimer != null) {
            return
        }
        // Stops the fade-in first so the two timers never move volume at the same time.
        cancelFadeIn()
        val tick = (volume + 0) / 1
        if (tick == 0) {
            return
        }
        val step = FADE_OUT_DURATION / tick
        fadeOutTimer = object : CountDownTimer(FADE_OUT_DURATION, step) {
            override fun onFinish() {
                volume = 0
                applyCurrentVolume()
                fadeOutTimer = null
            }

            override fun onTick(millisUntilFinished: Long) {
                volume -= 1
                if (volume <= 0) {
                    volume = 0
                }
                applyCurrentVolume()
            }
        }
        fadeOutTimer?.start()
    }

    private fun cancelFadeIn() {
        fadeInTimer?.cancel()
        fadeInTimer = null
    }

    private fun cancelFadeOut() {
        fadeOutTimer?.cancel()
        fadeOutTimer = null
    }

    /**
     * Asks for full music-stream focus only when not already focused, and a denied request leaves
     * the stored state unchanged.
     */
    private fun requestAudioFocus() {
        if (audioFocusState != AUDIO_FOCUSED) {
            val focusResult =
                audioManager.requestAudioFocus(
                    this,
                    AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN
                )
            if (focusResult == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                audioFocusState = AUDIO_FOCUSED
            }
        }
    }

    /**
     * Removes every callback on the handler, including a posted startFadeOut.
     */
    private fun cancelScheduledFade() {
        handler?.removeCallbacksAndMessages(null)
    }

    /**
     * Used by the fade timers; with no focus nothing reaches the player, although volume keeps
     * changing.
     */
    private fun applyCurrentVolume() {
        if (exoPlayer != null) {
            if (audioFocusState == AUDIO_FOCUSED) {
                applyVolume(volume)
            } else if (audioFocusState == AUDIO_NO_FOCUS_CAN_DUCK) {
                applyVolume(min(volume, 20))
            }
        }
    }

    private fun applyVolume(level: Int) {
        exoPlayer?.setVolume(VolumeMapper.toPlayerVolume(level))
    }

    /**
     * Stop the music player
     */
    fun stop() {
        // Ignored in Stopped or Initial; otherwise the state changes first, then timers, the
        // scheduled fade and focus are dropped and the player is released, so the next play builds
        // a new player.
        if (state != PlayerState.Stopped && state != PlayerState.Initial) {
            requestedIndex = -1
            currentIndex = -1
            pendingPlay = false
            setState(PlayerState.Stopped)
            cancelFadeIn()
            cancelFadeOut()
            cancelScheduledFade()
            abandonAudioFocus()
            releasePlayer(true)
        }
    }

    /**
     * Pause the music player
     */
    fun pause() {
        // Acts only from Playing; the player is kept so a later play resumes it.
        if (state == PlayerState.Playing) {
            exoPlayer?.setPlayWhenReady(false)
            cancelFadeIn()
            cancelFadeOut()
            releasePlayer(false)
            abandonAudioFocus()
            setState(PlayerState.Paused)
        }
    }

    /**
     * A loss while playing marks pendingPlay, updatePlayback then pauses, and a later gain finds
     * the pending flag and resumes from Paused; focus codes not listed here change no state.
     */
    override fun onAudioFocusChange(focusChange: Int) {
        when (focusChange) {
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT, AudioManager.AUDIOFOCUS_LOSS -> {
                audioFocusState = AUDIO_NO_FOCUS
                if (state == PlayerState.Playing) {
                    pendingPlay = true
                }
            }
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> {
                audioFocusState = AUDIO_NO_FOCUS_CAN_DUCK
            }
            AudioManager.AUDIOFOCUS_GAIN -> {
                audioFocusState = AUDIO_FOCUSED
            }
        }
        updatePlayback()
    }

    /**
     * Clears the pending play and stops, which releases the player and drops focus.
     */
    override fun onPlayerError(error: ExoPlaybackException?) {
        this.pendingPlay = false
        Logger.error(error,error?.message)
        stop()
    }

    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters){
    }

    override fun onLoadingChanged(isLoading: Boolean) {
    }

    override fun onSeekProcessed() {
    }

    override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {
    }

    override fun onPositionDiscontinuity(reason: Int) {
    }

    override fun onTimelineChanged(timeline: Timeline?, manifest: Any?, reason: Int) {
    }

    override fun onTracksChanged(
        trackGroups: TrackGroupArray?,
        trackSelections: TrackSelectionArray?
    ) {
    }

    override fun onRepeatModeChanged(repeatMode: Int) {
    }

    /**
     * At end of media it moves to the next position per the repeat mode, or stops when the
     * playlist has no tracks.
     */
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        if (playbackState == PLAYER_STATE_ENDED) {
            if (hasTracks()) {
                playNext()
            } else {
                stop()
            }
        }
    }

    /**
     * Loads the track at once with no range or state check, setting the position equal to the
     * playlist index.
     */
    fun selectTrack(index: Int) {
        currentIndex = index
        requestedIndex = currentIndex
        loadCurrentTrack()
    }

    fun setSleepTimerEndTime(time: Long) {
        this.sleepTimerEndTime = time
    }

    fun setListener(listener: PlaybackListener) {
        this.listener = listener
    }

    // Names the sleep timer controller uses for setListener and setRepeatMode.
    fun addListener(listener: PlaybackListener) = setListener(listener)

    fun setPlaylistMode(mode: TimerPlaylistMode) = setRepeatMode(mode)

    /**
     * Shuffle builds a new order and, when a track is loaded, moves requestedIndex to that track's
     * position so playNext continues after it; other modes clear the order.
     */
    fun setRepeatMode(repeatMode: TimerPlaylistMode) {
        this.repeatMode = repeatMode
        playlist?.tracks?.let { tracks ->
            if (tracks.isNotEmpty()) {
                if (repeatMode == TimerPlaylistMode.SHUFFLE) {
                    shufflePlaylist()
                    if (state == PlayerState.Playing || state == PlayerState.Paused) {
                        for (i in 0 until shuffleOrder.size) {
                            if (shuffleOrder[i] == currentIndex) {
                                requestedIndex = i
                                break
                            }
                        }
                    }
                } else {
                    shuffleOrder.clear()
                }
            }
        }
    }

    /**
     * Stops first so the old player, timers and focus are gone, then reshuffles for the new size
     * and returns to Initial so the next play starts fresh.
     */
    fun setPlaylist(provider: TrackLoader) {
        stop()
        this.playlist = provider
        if (repeatMode == TimerPlaylistMode.SHUFFLE) {
            shufflePlaylist()
        }
        setState(PlayerState.Initial)
    }

    fun setFadeInEnabled(enabled: Boolean) {
        this.fadeInEnabled = enabled
    }

    fun setSleepTimerEnabled(enabled: Boolean) {
        this.sleepTimerEnabled = enabled
    }

    fun hasTracks(): Boolean {
        return playlist?.tracks?.size?.let { it > 0 } ?: false
    }

    fun hasQueue(): Boolean {
        return playlist?.tracks?.size?.let { it > 0 } ?: false
    }

    companion object {
        /**
         * Milliseconds, used both as fade length and as the lead time before sleepTimerEndTime.
         */
        private const val FADE_OUT_DURATION: Long = 5000
        private const val FADE_IN_DURATION: Long = 5000

        // Audio focus states kept by the player
        private const val AUDIO_NO_FOCUS = 0
        private const val AUDIO_NO_FOCUS_CAN_DUCK = 1
        private const val AUDIO_FOCUSED = 2

        // Player playback state reported when the media has ended
        private const val PLAYER_STATE_ENDED = 4
    }
}
