/*
 * Plays one sound file through ExoPlayer and reports playback to the listeners kept by
 * SoundPlayer. The constructor builds the player and a progress ticker. load prepares a media
 * source, and start begins playback and subscribes to the ticker, so each tick pushes the current
 * position and duration to every listener. The progressDisposable field is shared by start, stop,
 * release and the inner event listener, and whichever of them ends progress disposes it and sets
 * it to null. When ExoPlayer reports that playback has ended, the inner listener stops the ticks
 * and calls onCompleted on every listener.
 */
package app.gm.sound.player;

import android.content.Context;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;

import io.reactivex.Observable;

import java.util.Iterator;
import java.util.concurrent.TimeUnit;

/**
 * Player impl based on ExoPlayer.
 */
public final class ExoSoundPlayer extends SoundPlayer {
    
    private final PlayerEventListener eventListener;
    
    private final SimpleExoPlayer player;
    
    /**
     * Cold stream, so every subscribe starts its own interval, with the first tick 100 ms after
     * subscribing; ticks are counted on the computation scheduler and delivered on the main
     * thread, so listener callbacks run on the main thread.
     */
    private final Observable<java.lang.Long> progressTicker;
    
    /**
     * Non-null only while a start subscription is live; stop, release and the end-of-playback
     * callback each clear it, and the tick handler checks it before notifying.
     */
    private io.reactivex.disposables.Disposable progressDisposable;
    
    private final Context context;
    
    @java.lang.Override()
    public void load(@org.jetbrains.annotations.NotNull()
    android.net.Uri fileUri) {
        // The context lets DefaultDataSourceFactory open local and content Uris as well as network
        // ones, and the string argument is the user agent it sends.
        ExtractorMediaSource mediaSource = new ExtractorMediaSource.Factory(new com.google.android.exoplayer2.upstream.DefaultDataSourceFactory(context, "sleepzy")).createMediaSource(fileUri);
        // Both flags true reset the position to the start and drop the previous state, so loading
        // a new file never resumes where the last one stopped.
        player.prepare(mediaSource, true, true);
    }
    
    @java.lang.Override()
    public void start() {
        player.setPlayWhenReady(true);
        progressDisposable = progressTicker.subscribe(new io.reactivex.functions.Consumer<java.lang.Long>() {
            @java.lang.Override()
            public final void accept(java.lang.Long tick) {
                for (SoundPlayer.PlayerListener listener : getListeners()) {
                    // Guards against reporting progress after stop, release or playback end have
                    // cleared the field.
                    if (progressDisposable != null) {
                        listener.onProgress(getCurrentPosition(), getDuration());
                    }
                }
            }
        });
    }
    
    @java.lang.Override()
    public void release() {
        io.reactivex.disposables.Disposable progressDisposable = this.progressDisposable;
        if (progressDisposable != null) {
            progressDisposable.dispose();
        }
        this.progressDisposable = null;
        // The ticker is disposed first so no later tick reads position or duration from a released
        // player.
        player.release();
    }
    
    @java.lang.Override()
    public void stop() {
        io.reactivex.disposables.Disposable progressDisposable = this.progressDisposable;
        if (progressDisposable != null) {
            progressDisposable.dispose();
        }
        this.progressDisposable = null;
        // Unlike release, the ExoPlayer stays usable here and can be prepared again by load.
        player.stop();
    }
    
    public long getCurrentPosition() {
        return player.getCurrentPosition();
    }
    
    public long getDuration() {
        return player.getDuration();
    }
    
    public ExoSoundPlayer(@org.jetbrains.annotations.NotNull()
    Context context) {
        super();
        this.context = context;
        eventListener = new PlayerEventListener();
        // The event listener is registered here, before any load can run, so no state change of
        // this player is missed.
        SimpleExoPlayer exoPlayer = ExoPlayerFactory.newSimpleInstance(new DefaultRenderersFactory(this.context), new DefaultTrackSelector());
        exoPlayer.addListener(eventListener);
        player = exoPlayer;
        // Emits progress ticks every 100 ms.
        progressTicker = Observable.interval(100L, TimeUnit.MILLISECONDS).subscribeOn(io.reactivex.schedulers.Schedulers.computation()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }
    
    /**
     * ExoPlayer Event Listener.
     */
    private final class PlayerEventListener implements Player.EventListener {
        
        @java.lang.Override()
        public void onTimelineChanged(@org.jetbrains.annotations.NotNull()
        Timeline timeline, @org.jetbrains.annotations.Nullable()
        java.lang.Object manifest, int reason) {
        }
        
        @java.lang.Override()
        public void onTracksChanged(@org.jetbrains.annotations.NotNull()
        TrackGroupArray trackGroups, @org.jetbrains.annotations.NotNull()
        TrackSelectionArray trackSelections) {
        }
        
        @java.lang.Override()
        public void onLoadingChanged(boolean isLoading) {
        }
        
        @java.lang.Override()
        public void onPlaybackParametersChanged(@org.jetbrains.annotations.NotNull()
        PlaybackParameters playbackParameters) {
        }
        
        @java.lang.Override()
        public void onRepeatModeChanged(int repeatMode) {
        }
        
        @java.lang.Override()
        public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
        }
        
        @java.lang.Override()
        public void onPlayerError(@org.jetbrains.annotations.NotNull()
        com.google.android.exoplayer2.ExoPlaybackException error) {
        }
        
        @java.lang.Override()
        public void onPositionDiscontinuity(int reason) {
        }
        
        @java.lang.Override()
        public void onSeekProcessed() {
        }
        
        public PlayerEventListener() {
            super();
        }
        
        @java.lang.Override()
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            // State 4: playback has ended.
            if (playbackState == 4) {
                // Ticks stop before onCompleted, so listeners get no further progress after
                // completion.
                io.reactivex.disposables.Disposable disposable = progressDisposable;
                if (disposable != null) {
                    disposable.dispose();
                }
                progressDisposable = null;
                // The list is copy-on-write, so a listener that removes itself inside onCompleted
                // does not disturb this loop.
                Iterator<SoundPlayer.PlayerListener> iterator = getListeners().iterator();
                while (iterator.hasNext()) {
                    iterator.next().onCompleted();
                }
            }
        }
    }
}
