package app.gm.sound.player;

import android.content.Context;

import com.google.android.exoplayer2.e0;
import com.google.android.exoplayer2.f0;
import com.google.android.exoplayer2.g_2;
import com.google.android.exoplayer2.j_2;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.h_2;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.f_2;
import com.google.android.exoplayer2.v;
import com.google.android.exoplayer2.x;

import g.c.m_2;

import java.util.Iterator;
import java.util.concurrent.TimeUnit;

/**
 * Player impl based on ExoPlayer.
 */
public final class ExoSoundPlayer extends SoundPlayer {
    
    private final PlayerEventListener eventListener;
    
    private final e0 player;
    
    private final m_2<java.lang.Long> progressTicker;
    
    /**
     * Non-null only while progress ticks are subscribed. It is set in start and cleared by stop,
     * release and end of playback.
     */
    private g.c.y.b_2 progressDisposable;
    
    private final Context context;
    
    @java.lang.Override()
    public void load(@org.jetbrains.annotations.NotNull()
    android.net.Uri fileUri) {
        h_2 mediaSource = new h_2.d_2(new com.google.android.exoplayer2.m0.m_2(context, "sleepzy")).a(fileUri);
        player.a(mediaSource, true, true);
    }
    
    @java.lang.Override()
    public void start() {
        player.c(true);
        // Every tick sends the current position and duration to each listener, so a 10 s sound
        // gets about 100 onProgress calls.
        progressDisposable = progressTicker.c(new g.c.a0.g_2<java.lang.Long>() {
            @java.lang.Override()
            public final void accept(java.lang.Long tick) {
                for (SoundPlayer.PlayerListener listener : getListeners()) {
                    // Checked per listener, so once the subscription is cleared, the remaining
                    // listeners get no more progress for that tick.
                    if (progressDisposable != null) {
                        listener.onProgress(getCurrentPosition(), getDuration());
                    }
                }
            }
        });
    }
    
    @java.lang.Override()
    public void release() {
        // The field is nulled after disposing, so a repeated stop or release skips the dispose
        // step.
        g.c.y.b_2 progressDisposable = this.progressDisposable;
        if (progressDisposable != null) {
            progressDisposable.dispose();
        }
        this.progressDisposable = null;
        // Ticks are disposed first, so no tick reads the position of a released player.
        player.release();
    }
    
    @java.lang.Override()
    public void stop() {
        g.c.y.b_2 progressDisposable = this.progressDisposable;
        if (progressDisposable != null) {
            progressDisposable.dispose();
        }
        this.progressDisposable = null;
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
        // The event listener is registered before the player is stored, so end-of-playback is
        // reported from the start.
        e0 exoPlayer = j_2.a(new g_2(this.context), new DefaultTrackSelector());
        exoPlayer.a(eventListener);
        player = exoPlayer;
        // Emits progress ticks every 100 ms.
        progressTicker = m_2.b(100L, TimeUnit.MILLISECONDS).b(g.c.f0.b_2.a()).a(g.c.x.b.a_2.a());
    }
    
    /**
     * ExoPlayer Event Listener.
     */
    private final class PlayerEventListener implements x.b_2 {
        
        /**
         * Only onPlayerStateChanged acts. The other callbacks are intentionally empty.
         */
        @java.lang.Override()
        public void onTimelineChanged(@org.jetbrains.annotations.NotNull()
        f0 timeline, @org.jetbrains.annotations.Nullable()
        java.lang.Object manifest, int reason) {
        }
        
        @java.lang.Override()
        public void onTracksChanged(@org.jetbrains.annotations.NotNull()
        TrackGroupArray trackGroups, @org.jetbrains.annotations.NotNull()
        f_2 trackSelections) {
        }
        
        @java.lang.Override()
        public void onLoadingChanged(boolean isLoading) {
        }
        
        @java.lang.Override()
        public void onPlaybackParametersChanged(@org.jetbrains.annotations.NotNull()
        v playbackParameters) {
        }
        
        @java.lang.Override()
        public void onRepeatModeChanged(int repeatMode) {
        }
        
        @java.lang.Override()
        public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
        }
        
        @java.lang.Override()
        public void onPlayerError(@org.jetbrains.annotations.NotNull()
        com.google.android.exoplayer2.h_2 error) {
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
        
        /**
         * Ticking stops before onCompleted, so no listener gets onProgress after completion.
         */
        @java.lang.Override()
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            // State 4: playback has ended.
            if (playbackState == 4) {
                g.c.y.b_2 disposable = progressDisposable;
                if (disposable != null) {
                    disposable.dispose();
                }
                progressDisposable = null;
                Iterator<SoundPlayer.PlayerListener> iterator = getListeners().iterator();
                while (iterator.hasNext()) {
                    iterator.next().onCompleted();
                }
            }
        }
    }
}
