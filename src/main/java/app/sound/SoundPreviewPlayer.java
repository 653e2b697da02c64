package app.sound;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import com.google.android.exoplayer2.e0;
import com.google.android.exoplayer2.f0;
import com.google.android.exoplayer2.i_2;
import com.google.android.exoplayer2.j0.c_2;
import com.google.android.exoplayer2.j_2;
import com.google.android.exoplayer2.m0.m_2;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.b_2;
import com.google.android.exoplayer2.source.h_2;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.f_2;
import com.google.android.exoplayer2.v;

import e.f.a.util.VolumeMapper;
import app.util.log.Logger;

/**
 * Plays short sound previews with ExoPlayer and stops them after a timeout.
 */

public class SoundPreviewPlayer implements Handler.Callback, i_2.a_2 {

    /**
     * Any message on the handler stops the preview; this is the only one ever sent.
     */
    private static final int MSG_STOP_PREVIEW = 1;
    /**
     * 15 000 ms, after which a running preview is stopped.
     */
    private static final int STOP_TIMEOUT = 15 * 1000;

    private Handler handler;
    private Context context;
    private e0 player;
    private boolean looping = true;
    /**
     * Last state reported by the player; the listener fires only when the state changes to 1.
     */
    private int playbackState = 1;
    private PreviewListener listener;

    public SoundPreviewPlayer(Context context) {
        this.context = context;
        // A Handler built without a looper uses the calling thread's looper, so construct this on
        // a thread that has one.
        this.handler = new Handler(this);
    }

    public void release() {
        stopPreview();
        if (player != null) {
            player.release();
        }
    }

    public void setVolume(int volume) {
        if (player != null) {
            player.a(VolumeMapper.toPlayerVolume(volume));
        }
    }

    public void setListener(PreviewListener listener) {
        this.listener = listener;
    }

    public void playPreview(String uri) {
        // Resetting to 1 means the stop callback needs the player to leave state 1 and then return
        // to it.
        playbackState = 1;
        // Full volume, with 3 passed as the looping count.
        startPreview(uri, 100, 3);
    }

    public void startPreview(String uri, int volume, int loopingCount) {
        // Stopping first cancels the old timeout and old playback, so at most one preview and one
        // timer exist; a null uri therefore just stops.
        stopPreview();
        if (uri == null) {
            return;
        }
        // The player is created once and reused across previews.
        if (player == null) {
            DefaultTrackSelector trackSelector = new DefaultTrackSelector();
            player = j_2.a(context, trackSelector);
        }
        player.c(loopingCount);
        player.a(VolumeMapper.toPlayerVolume(volume));
        player.a(this);
        m_2 dataSourceFactory = new m_2(context, "user_agent");
        c_2 extractorsFactory = new c_2();
        h_2 mediaSource = new h_2(Uri.parse(uri), dataSourceFactory, extractorsFactory, null, null);
        // looping is read here, so setLooping only affects the next start.
        b_2 audioSource = looping ? new com.google.android.exoplayer2.source.j_2(mediaSource) : mediaSource;
        player.a(audioSource);
        player.c(true);
        handler.sendEmptyMessageDelayed(MSG_STOP_PREVIEW, STOP_TIMEOUT);
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public boolean isPlaying() {
        return player != null && player.d();
    }

    /**
     * Restarts the 15 s countdown; does nothing if nothing is playing.
     */
    public void resetTimeout() {
        if (isPlaying()) {
            // A null token removes every pending message and callback on this handler.
            handler.removeCallbacksAndMessages(null);
            handler.sendEmptyMessageDelayed(MSG_STOP_PREVIEW, STOP_TIMEOUT);
        }
    }

    public void stopPreview() {
        Logger.info("Stop sound preview");
        if (player != null) {
            player.stop();
            player.c(false);
        }
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public boolean handleMessage(Message msg) {
        stopPreview();
        return false;
    }

    @Override
    public void onTimelineChanged(f0 timeline, Object manifest, int reason) {

    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, f_2 trackSelections) {

    }

    @Override
    public void onLoadingChanged(boolean isLoading) {

    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        if (listener != null && playbackState != this.playbackState) {
            this.playbackState = playbackState;
            if (playbackState == 1) {
                listener.onPreviewStopped();
            }
        }
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {

    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

    }

    @Override
    public void onPlayerError(com.google.android.exoplayer2.h_2 error) {
        if (listener != null) {
            listener.onPreviewStopped();
        }
    }

    @Override
    public void onPositionDiscontinuity(int reason) {

    }

    @Override
    public void onPlaybackParametersChanged(v playbackParameters) {

    }

    @Override
    public void onSeekProcessed() {

    }

    public interface PreviewListener {
        void onPreviewStopped();
    }
}
