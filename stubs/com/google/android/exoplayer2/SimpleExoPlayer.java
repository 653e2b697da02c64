// Stand-in for ExoPlayer 2.9's SimpleExoPlayer: plays one media source through android.media.MediaPlayer.
// Use it from one thread with a Looper (normally the main thread): state changes the caller makes (prepare, stop,
// setPlayWhenReady) reach the listeners at once; ready, ended and errors arrive later on that thread's looper.
package com.google.android.exoplayer2;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.LoopingMediaSource;
import com.google.android.exoplayer2.source.MediaSource;

import java.io.IOException;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Only onPlayerStateChanged and onPlayerError ever reach listeners here; ExoPlayer also reports
 * timeline, track, loading and position changes, and this stub has no seekTo.
 */
public class SimpleExoPlayer implements ExoPlayer {

    /** The value of C.TIME_UNSET: the duration is not known yet. */
    private static final long TIME_UNSET = Long.MIN_VALUE + 1;
    private static final String ANDROID_ASSET = "/android_asset/";

    private final Context context;
    private final Handler handler;
    private final CopyOnWriteArraySet<Player.EventListener> listeners = new CopyOnWriteArraySet<>();

    private MediaPlayer mediaPlayer;
    private boolean prepared;
    private boolean playWhenReady;
    private int playbackState = STATE_IDLE;
    private float volume = 1f;
    private int streamType = AudioManager.STREAM_MUSIC;
    private boolean released;

    SimpleExoPlayer(Context context) {
        this.context = context;
        Looper looper = Looper.myLooper();
        this.handler = new Handler(looper != null ? looper : Looper.getMainLooper());
    }

    public void addListener(Player.EventListener listener) {
        listeners.add(listener);
    }

    public void removeListener(Player.EventListener listener) {
        listeners.remove(listener);
    }

    public void prepare(MediaSource mediaSource) {
        prepare(mediaSource, true, true);
    }

    /** Always starts the source from its beginning, whatever the two flags say. */
    public void prepare(MediaSource mediaSource, boolean resetPosition, boolean resetState) {
        if (released) {
            return;
        }
        releaseMediaPlayer();
        boolean looping = false;
        MediaSource source = mediaSource;
        // Nested looping wrappers all collapse into one endless loop, and any source other than
        // these two types fails the cast below with ClassCastException, whereas ExoPlayer prepares
        // any MediaSource.
        while (source instanceof LoopingMediaSource) {
            looping = true;
            source = ((LoopingMediaSource) source).getChildSource();
        }
        Uri uri = ((ExtractorMediaSource) source).getUri();

        final MediaPlayer player = new MediaPlayer();
        mediaPlayer = player;
        player.setOnPreparedListener(this::onPrepared);
        player.setOnCompletionListener(this::onCompletion);
        player.setOnErrorListener(this::onError);
        setState(STATE_BUFFERING);
        if (mediaPlayer != player) {
            return; // a listener stopped or released the player meanwhile
        }
        try {
            player.setAudioStreamType(streamType);
            player.setVolume(volume, volume);
            player.setLooping(looping);
            open(player, uri);
            player.prepareAsync();
        } catch (IOException | RuntimeException e) {
            // Like ExoPlayer, a source that can't be opened is reported later, not thrown from prepare.
            handler.post(() -> {
                if (mediaPlayer == player) {
                    fail(e);
                }
            });
        }
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        if (released || this.playWhenReady == playWhenReady) {
            return;
        }
        this.playWhenReady = playWhenReady;
        if (prepared && playbackState == STATE_READY) {
            if (playWhenReady) {
                mediaPlayer.start();
            } else if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
        }
        notifyState();
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    /** An AudioManager.STREAM_* value; it applies from the next prepare on. */
    public void setAudioStreamType(int streamType) {
        this.streamType = streamType;
    }

    public void setVolume(float audioVolume) {
        volume = audioVolume;
        if (mediaPlayer != null) {
            mediaPlayer.setVolume(audioVolume, audioVolume);
        }
    }

    public long getCurrentPosition() {
        return prepared ? mediaPlayer.getCurrentPosition() : 0;
    }

    public long getDuration() {
        if (!prepared) {
            return TIME_UNSET;
        }
        int duration = mediaPlayer.getDuration();
        return duration < 0 ? TIME_UNSET : duration;
    }

    public void stop() {
        releaseMediaPlayer();
        handler.removeCallbacksAndMessages(null);
        setState(STATE_IDLE);
    }

    public void release() {
        releaseMediaPlayer();
        handler.removeCallbacksAndMessages(null);
        released = true;
        listeners.clear();
    }

    private void open(MediaPlayer player, Uri uri) throws IOException {
        String scheme = uri.getScheme();
        String path = uri.getPath();
        if (scheme == null || "file".equals(scheme)) {
            if (path != null && path.startsWith(ANDROID_ASSET)) {
                openAsset(player, path.substring(ANDROID_ASSET.length()));
            } else {
                player.setDataSource(path);
            }
        } else if ("asset".equals(scheme)) {
            openAsset(player, path.startsWith("/") ? path.substring(1) : path);
        } else if ("content".equals(scheme) || "android.resource".equals(scheme)) {
            player.setDataSource(context, uri);
        } else {
            player.setDataSource(uri.toString());
        }
    }

    private void openAsset(MediaPlayer player, String assetPath) throws IOException {
        try (AssetFileDescriptor fd = context.getAssets().openFd(assetPath)) {
            player.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
        }
    }

    private void onPrepared(MediaPlayer player) {
        if (player != mediaPlayer) {
            return;
        }
        prepared = true;
        if (playWhenReady) {
            player.start();
        }
        setState(STATE_READY);
    }

    private void onCompletion(MediaPlayer player) {
        // A looping MediaPlayer never completes, so this is the end of a non-looping source.
        if (player == mediaPlayer) {
            setState(STATE_ENDED);
        }
    }

    private boolean onError(MediaPlayer player, int what, int extra) {
        if (player == mediaPlayer) {
            fail(new IOException("MediaPlayer error " + what + ", extra " + extra));
        }
        return true;
    }

    private void fail(Exception cause) {
        releaseMediaPlayer();
        ExoPlaybackException error = new ExoPlaybackException(cause);
        for (Player.EventListener listener : listeners) {
            if (released) {
                return;
            }
            listener.onPlayerError(error);
        }
        if (mediaPlayer == null) { // unless a listener prepared a new source meanwhile
            setState(STATE_IDLE);
        }
    }

    private void setState(int state) {
        if (released || playbackState == state) {
            return;
        }
        playbackState = state;
        notifyState();
    }

    private void notifyState() {
        for (Player.EventListener listener : listeners) {
            if (released) {
                return;
            }
            listener.onPlayerStateChanged(playWhenReady, playbackState);
        }
    }

    private void releaseMediaPlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        prepared = false;
    }
}
