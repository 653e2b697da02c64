/*
 * Keeps the process working with a silent, looping media player that holds a partial wake lock,
 * but only when the RECORD_AUDIO permission is missing. start sets the active flag and builds the
 * player, which prepares asynchronously. onPrepared then starts playback, or releases the player
 * if stop has cleared the flag in the meantime. stop clears the flag and releases the player, and
 * repeated start calls do nothing while active.
 */
package com.brivirel.gm.sleep.impl.service;

import android.Manifest;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.PowerManager;

import com.cxinc.app.sxv3.R;

import e.f.a.util.PermissionHelper;
import app.util.log.Logger;

/**
 * Plays a muted looping sound with a wake lock when audio recording is not permitted.
 */
public final class AntiKillerPlayer implements
        MediaPlayer.OnPreparedListener,
        MediaPlayer.OnErrorListener {

    private final Context context;

    private MediaPlayer player;

    /**
     * True from a start that found the permission missing until the next stop; it gates repeated
     * calls and decides what onPrepared does.
     */
    private boolean active;

    public AntiKillerPlayer(Context context) {
        this.context = context;
    }

    private void startPlayer() {
        try {
            // If any step here throws, the error is only logged and the field is left as it was,
            // so no playback happens even though active is already true.
            final AssetFileDescriptor afd = context.getResources().openRawResourceFd(R.raw.hack);
            MediaPlayer player = new MediaPlayer();
            player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // Zero volume on both channels keeps the loop inaudible, while the wake mode below
            // keeps the CPU running as it plays.
            player.setVolume(0, 0);
            player.setLooping(true);
            player.setWakeMode(context.getApplicationContext(), PowerManager.PARTIAL_WAKE_LOCK);
            player.setOnPreparedListener(this);
            player.setOnErrorListener(this);
            // Preparation completes later through the onPrepared callback, not in this call.
            player.prepareAsync();
            this.player = player;
            afd.close();
        } catch (final Exception e) {
            Logger.error(e, e.getMessage());
        }
    }

    private void releasePlayer() {
        if (player != null) {
            player.release();
        }
        player = null;
    }

    public final void start() {
        if (active) {
            return;
        }
        Logger.info("AntiKiller : start");
        // When the permission is granted nothing happens and active stays false, so a later stop
        // returns at once.
        if (!PermissionHelper.isPermissionGranted(context, Manifest.permission.RECORD_AUDIO)) {
            active = true;
            Logger.info("AntiKiller mode : PLAYER");
            startPlayer();
        }
    }

    public final void stop() {
        if (!active) {
            return;
        }
        Logger.info("AntiKiller : stop");
        active = false;
        releasePlayer();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        Logger.debug("AntiKiller (PLAYER) : error");
        // Returning true marks the error as handled, so MediaPlayer does not go on to report
        // completion.
        return true;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Covers a stop that arrived while preparation was still pending.
        if (active) {
            mp.start();
        } else {
            mp.release();
        }
    }
}
