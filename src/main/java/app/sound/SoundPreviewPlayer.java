/*
 * Plays one sound preview at a time through a lazily created SimpleExoPlayer and stops it
 * automatically after a timeout. startPreview stops any earlier preview, builds a media source for
 * the URI (wrapped in a LoopingMediaSource when looping is on), starts playback and posts a
 * delayed stop message to a Handler. When that message arrives, handleMessage calls stopPreview;
 * resetTimeout pushes the deadline back while playback continues. Player state callbacks are
 * compared with the last state seen, and a PreviewListener is told when the player returns to
 * state 1 or when playback fails.
 */
package app.sound;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.PlaybackParameters;

import e.f.a.util.VolumeMapper;
import app.util.log.Logger;

/**
 * Plays short sound previews with ExoPlayer and stops them after a timeout.
 */

public class SoundPreviewPlayer implements Handler.Callback, ExoPlayer.EventListener {

    private static final int MSG_STOP_PREVIEW = 1;
    /**
     * 15 * 1000 ms, so a preview ends 15 seconds after it starts or after the last resetTimeout.
     */
    private static final int STOP_TIMEOUT = 15 * 1000;

    /**
     * Built with no Looper argument, so it uses the Looper of the thread that runs the
     * constructor; that thread must have one.
     */
    private Handler handler;
    private Context context;
    private SimpleExoPlayer player;
    /**
     * Read only inside startPreview, so setLooping affects the next preview, not the one playing.
     */
    private boolean looping = true;
    /**
     * Last player state seen by onPlayerStateChanged; it starts at 1, so state 1 is only reported
     * after some other state has been recorded.
     */
    private int playbackState = 1;
    private PreviewListener listener;

    public SoundPreviewPlayer(Context context) {
        this.context = context;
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
            player.setVolume(VolumeMapper.toPlayerVolume(volume));
        }
    }

    public void setListener(PreviewListener listener) {
        this.listener = listener;
    }

    public void playPreview(String uri) {
        // Resetting to 1 means a report of state 1 alone will not reach the listener until a
        // different state has been seen first.
        playbackState = 1;
        // Plays at volume 100; the 3 is passed on by startPreview as the audio stream type.
        startPreview(uri, 100, 3);
    }

    public void startPreview(String uri, int volume, int loopingCount) {
        // Stops the current preview and clears its pending timeout first; a null URI returns here
        // and leaves the player stopped.
        stopPreview();
        if (uri == null) {
            return;
        }
        // The player is created on the first call and reused for later previews.
        if (player == null) {
            DefaultTrackSelector trackSelector = new DefaultTrackSelector();
            player = ExoPlayerFactory.newSimpleInstance(context, trackSelector);
        }
        player.setAudioStreamType(loopingCount);
        player.setVolume(VolumeMapper.toPlayerVolume(volume));
        player.addListener(this);
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(context, "user_agent");
        DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
        ExtractorMediaSource mediaSource = new ExtractorMediaSource(Uri.parse(uri), dataSourceFactory, extractorsFactory, null, null);
        // With looping on, the source repeats without end, so only the timeout or an explicit stop
        // ends playback.
        MediaSource audioSource = looping ? new com.google.android.exoplayer2.source.LoopingMediaSource(mediaSource) : mediaSource;
        player.prepare(audioSource);
        player.setPlayWhenReady(true);
        handler.sendEmptyMessageDelayed(MSG_STOP_PREVIEW, STOP_TIMEOUT);
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public boolean isPlaying() {
        // playWhenReady stays true while buffering, so this reports that playback was requested,
        // not that sound is audible yet.
        return player != null && player.getPlayWhenReady();
    }

    public void resetTimeout() {
        if (isPlaying()) {
            // Clears every pending message on this handler, then schedules a new full 15-second
            // deadline.
            handler.removeCallbacksAndMessages(null);
            handler.sendEmptyMessageDelayed(MSG_STOP_PREVIEW, STOP_TIMEOUT);
        }
    }

    public void stopPreview() {
        Logger.info("Stop sound preview");
        if (player != null) {
            player.stop();
            player.setPlayWhenReady(false);
        }
        // Drops the pending timeout so an old stop message cannot end a preview started later.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Any message reaching this callback stops the preview; only MSG_STOP_PREVIEW is ever
        // posted.
        stopPreview();
        return false;
    }

    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {

    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

    }

    @Override
    public void onLoadingChanged(boolean isLoading) {

    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // The new state is recorded only while a listener is set, and repeated reports of the same
        // state are ignored.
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
    public void onPlayerError(com.google.android.exoplayer2.ExoPlaybackException error) {
        // An error is reported as a stop whatever the stored state is.
        if (listener != null) {
            listener.onPreviewStopped();
        }
    }

    @Override
    public void onPositionDiscontinuity(int reason) {

    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

    }

    @Override
    public void onSeekProcessed() {

    }

    public interface PreviewListener {
        void onPreviewStopped();
    }
}
