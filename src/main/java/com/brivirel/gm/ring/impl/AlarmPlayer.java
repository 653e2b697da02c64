/*
 * Rings one Alarm by playing its sound in an endless loop through ExoPlayer, optionally fading the
 * volume in. It also vibrates when the alarm's snooze flag is set. Callers must set an Alarm with
 * setAlarm before startPlaying, because nearly every step reads it. stopPlaying undoes the
 * vibration, the screen-off receiver, the player and the fade timer. If the player reports an
 * error, playback switches once to the catalog's default alarm sound, and the playing flag makes
 * repeated start or stop calls do nothing.
 */
package com.brivirel.gm.ring.impl;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Vibrator;

import app.sound.SoundCatalog;
import com.brivirel.gm.data.domain.entity.Alarm;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

public class AlarmPlayer implements ExoPlayer.EventListener {

    private Context context;
    SoundCatalog ringtoneSource;

    /**
     * The pattern is off 0 ms, on 200 ms, off 400 ms. vibrate passes repeat index 0, so the
     * pattern repeats until cancel is called.
     */
    private static final long[] VIBRATION_PATTERN = {0, 200, 400};

    /**
     * Holds the current volume on the alarm's percent scale. logarithmicVolume converts it only
     * when it is applied to the player.
     */
    private float volume;
    private Vibrator vibrator;
    private boolean playing;
    private CountDownTimer fadeTimer;
    private SimpleExoPlayer player;

    private Alarm alarm;
    private ScreenOffReceiver screenOffReceiver;

    /**
     * Set once the default sound has replaced the alarm's own sound. playAlarmSound resets it, so
     * each new ringing gets one fallback.
     */
    private boolean fallbackUsed;

    private class ScreenOffReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Cancelling and restarting brings the vibration back after the screen turns off. It
            // acts only while playing and when the alarm's snooze flag is set, the same condition
            // startAlertEffects uses.
            if (playing && vibrator != null && alarm.isSnoozeEnabled()) {
                vibrator.cancel();
                vibrate();
            }
        }
    }

    // Maps a volume in percent to a logarithmic gain between 0 and 1.
    public static float logarithmicVolume(float linearVolume) {
        // Example: 50 gives 1 - ln 50 / ln 100 ≈ 1 - 0.849 = 0.151. An input of 0 gives 0, and 100
        // or more skips the log and gives 1.
        float v = linearVolume < 100 ? 1 - (float) Math.log(100 - linearVolume) / (float) Math.log(100) : 1;
        // Clamps the result to the 0 to 1 range. A negative input makes the log ratio exceed 1 and
        // would otherwise produce a negative gain.
        v = v < 0 ? 0 : (v > 1 ? 1 : v);
        return v;
    }

    private SimpleExoPlayer createPlayer(String url) {
        DefaultTrackSelector selector = new DefaultTrackSelector();
        final SimpleExoPlayer player = ExoPlayerFactory.newSimpleInstance(context, selector);
        // Registering this object routes player errors to onPlayerError, which drives the
        // fallback.
        player.addListener(this);
        MediaSource source = createMediaSource(url);
        player.setAudioStreamType(4);
        player.prepare(source);
        return player;
    }

    private MediaSource createMediaSource(String url) {
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(context, "user_agent");
        DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
        ExtractorMediaSource source = new ExtractorMediaSource(Uri.parse(url), dataSourceFactory, extractorsFactory, null, null);
        // Looping makes the sound repeat until the player is released.
        return new com.google.android.exoplayer2.source.LoopingMediaSource(source);
    }

    private void startPlayback(String url) {
        // The fade-in is chosen by the alarm's isVibrate flag.
        boolean useFadeIn = alarm.isVibrate();
        // Releases any earlier player, as happens on a fallback restart, so two sounds never
        // overlap, and cancels its fade.
        if (player != null) player.release();
        cancelFadeTimer();
        // A fade starts from 1 and climbs. Without a fade, the alarm's volume is used at once.
        volume = useFadeIn ? 1.0F : alarm.getVolume();
        player = createPlayer(url);
        // Volume is set before playback starts, so the first audible sound is already at the
        // intended level.
        applyVolume();
        player.setPlayWhenReady(true);
        if (useFadeIn) {
            startFadeIn();
        }
    }

    private String ringtoneUrl() {
        return ringtoneSource.getDefaultAlarmSound().getUri();
    }

    private void playAlarmSound() {
        // Only one player exists at a time; a second call while one is active does nothing.
        if (player != null) {
            return;
        }
        fallbackUsed = false;
        // Volume 0 means no sound, but vibration from startAlertEffects still runs.
        if (alarm.getVolume() == 0) return;

        startPlayback(alarm.getSound().getUri());
    }

    private void registerScreenOffReceiver() {
        screenOffReceiver = new ScreenOffReceiver();
        context.registerReceiver(screenOffReceiver, new IntentFilter(Intent.ACTION_SCREEN_OFF));
    }

    private void startFadeIn() {
        cancelFadeTimer();
        // Below 1 there is nothing to climb to, so no timer is started.
        if (alarm.getVolume() < 1) {
            return;
        }

        // 100 ticks of 50 ms raise the volume up to the alarm's volume.
        final float step = alarm.getVolume() / 100.0F;

        // onFinish sets the exact target, because CountDownTimer can skip ticks and the step may
        // stop short. Example: volume 80 gives a step of 0.8, so starting from 1 the level reaches
        // 80 after about 99 ticks.
        fadeTimer = new CountDownTimer(5000L, 50L) {

            @Override
            public void onTick(long millisUntilFinished) {
                volume += step;
                // Caps the level so it never exceeds the alarm's volume. The null check covers the
                // timer firing when no alarm is set.
                if (alarm != null && volume > alarm.getVolume()) {
                    volume = alarm.getVolume();
                }
                applyVolume();
            }

            @Override
            public void onFinish() {
                if (alarm != null) {
                    volume = alarm.getVolume();
                    applyVolume();
                }
            }
        };
        fadeTimer.start();
    }

    private void startAlertEffects() {
        // Vibration and the screen-off receiver run only when the alarm's snooze flag is set.
        if (alarm.isSnoozeEnabled()) {
            vibrate();
            registerScreenOffReceiver();
        }
    }

    private void cancelFadeTimer() {
        if (fadeTimer != null) {
            fadeTimer.cancel();
            fadeTimer = null;
        }
    }

    private void releasePlayer() {
        if (player != null) {
            player.release();
            player = null;
        }
        // Cancelling the fade together with the player keeps a pending tick from adjusting the
        // next player.
        cancelFadeTimer();
    }

    private void stopVibrationAndReceiver() {
        if (vibrator != null) {
            vibrator.cancel();
        }
        // The receiver is unregistered even if no vibrator was ever created.
        unregisterScreenOffReceiver();
    }

    private void unregisterScreenOffReceiver() {
        if (screenOffReceiver != null) {
            // Nulling the field makes a second call do nothing. Android throws if you unregister a
            // receiver that is not registered.
            context.unregisterReceiver(screenOffReceiver);
            screenOffReceiver = null;
        }
    }

    private void applyVolume() {
        if (player != null) {
            player.setVolume(logarithmicVolume(volume));
        }
    }

    @SuppressWarnings("deprecation")
    private void vibrate() {
        // The system vibrator is fetched on first use and then kept.
        if (vibrator == null) {
            vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        }
        // From Lollipop on, the alarm usage attribute is passed along with the pattern.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            final AudioAttributes attributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_ALARM)
                    .build();
            vibrator.vibrate(VIBRATION_PATTERN, 0, attributes);
        } else {
            vibrator.vibrate(VIBRATION_PATTERN, 0);
        }
    }

    public AlarmPlayer(Context context, SoundCatalog ringtoneSource) {
        this.context = context;
        this.ringtoneSource = ringtoneSource;
    }

    public void setAlarm(Alarm alarm) {
        // Stopping first means the next startPlaying begins fresh for the new alarm.
        if (playing) {
            stopPlaying();
        }
        this.alarm = alarm;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void startPlaying() {
        // Effects start before the sound, so vibration begins even when the volume is 0.
        if (playing) return;

        playing = true;
        startAlertEffects();
        playAlarmSound();
    }

    public void stopPlaying() {
        // Clearing playing first stops the screen-off receiver from restarting the vibration.
        if (!playing) return;
        playing = false;
        stopVibrationAndReceiver();
        releasePlayer();
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {

    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {

    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {

    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        // Only the first error switches to the default alarm sound. A further error is ignored,
        // and the failed player stays in place.
        if (!fallbackUsed) {
            fallbackUsed = true;
            startPlayback(ringtoneUrl());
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

    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {

    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

    }

}
