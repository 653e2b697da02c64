/*
 * Feeds AudioRecord reads in tests from a queue of sample levels, so sound of a chosen loudness
 * and length reaches the recorder. A test queues sound with sound() and then calls awaitHeard().
 * Meanwhile the recorder's thread reads through the source that get() returns, taking the levels
 * and moving Robolectric's clock on. Besides the queue, the waiting flag is the only state the two
 * threads share.
 */
package com.brivirel.gm.sleep.impl.service;

import android.media.AudioRecord;

import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Stands in for the device microphone under Robolectric's AudioRecord shadow: each read hands out
 * the next queued 20 ms frame (160 samples at 8 kHz) and moves the clock on by 20 ms; with no frame
 * queued it waits, and once the recorder is stopped it reads silence.
 */
final class Microphone implements ShadowAudioRecord.AudioRecordSourceProvider {

    /**
     * One entry per frame, so 50 entries make one second.
     */
    private final LinkedBlockingQueue<Short> frames = new LinkedBlockingQueue<>();
    /**
     * Set by the reader when it finds the queue empty, and cleared by sound() so that awaitHeard()
     * cannot return before the reader has come back for the new frames.
     */
    private volatile boolean waiting;

    /** Queues the given seconds of sound whose samples all have the given amplitude (0..32767). */
    void sound(int amplitude, int seconds) {
        // seconds * 50 frames of 20 ms each, so sound(300, 5) queues 250 entries.
        for (int i = 0; i < seconds * 50; i++) {
            frames.add((short) amplitude);
        }
        waiting = false;
    }

    /** Waits until the tracker has taken every queued frame. */
    void awaitHeard() throws InterruptedException {
        long until = System.currentTimeMillis() + 20000;
        // An empty queue alone only shows that the last frame was taken, not that the reader has
        // asked for another; the wait gives up after 20 s and fails only if frames remain.
        while ((!frames.isEmpty() || !waiting) && System.currentTimeMillis() < until) {
            Thread.sleep(5);
        }
        if (!frames.isEmpty()) {
            throw new AssertionError("the microphone was not read");
        }
    }

    @Override
    public ShadowAudioRecord.AudioRecordSource get(AudioRecord record) {
        return new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] data, int offset, int size, boolean blocking) {
                try {
                    Short level = null;
                    // Polls in 5 ms steps, so a stopped recorder ends the wait instead of blocking
                    // it.
                    while (level == null && record.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
                        waiting = frames.isEmpty();
                        level = frames.poll(5, TimeUnit.MILLISECONDS);
                    }
                    // The whole requested range gets one level, or zeros when recording stopped
                    // with nothing queued.
                    Arrays.fill(data, offset, offset + size, level == null ? 0 : level);
                    if (level != null) {
                        // At 8 samples per millisecond a 160-sample read moves the clock by 20 ms;
                        // silence leaves the clock where it is.
                        ShadowSystemClock.advanceBy(Duration.ofMillis(size / 8));
                    }
                    return size;
                } catch (InterruptedException e) {
                    // Keeps the interrupt flag set and reports that no samples were read.
                    Thread.currentThread().interrupt();
                    return 0;
                }
            }
        };
    }
}
