/*
 * Holds one day's sleep totals (time bounds, light, deep and awake minutes, cycles, a SleepQuality
 * and a timestamp) along with the SleepRecord sessions added to it. toSummary then copies a fixed
 * subset of these fields into a new DaySummary.
 */
package com.brivirel.gm.data.domain.entity;

import java.util.ArrayList;
import java.util.List;

public class SleepDay {
    private long startTime;
    private long endTime;
    private int lightMinutes;
    private int deepMinutes;
    private int awakeMinutes;
    private SleepQuality quality;
    private int cycles;
    /**
     * Stays null until addSession is first called, so a day with no sessions reports null rather
     * than an empty list.
     */
    private List<SleepRecord> sessions;
    private long timestamp;

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public int getAwakeMinutes() {
        return awakeMinutes;
    }

    public void setAwakeMinutes(int awakeMinutes) {
        this.awakeMinutes = awakeMinutes;
    }

    public int getCycles() {
        return cycles;
    }

    public void setCycles(int cycles) {
        this.cycles = cycles;
    }

    public int getDeepMinutes() {
        return deepMinutes;
    }

    public void setDeepMinutes(int deepMinutes) {
        this.deepMinutes = deepMinutes;
    }

    public SleepQuality getQuality() {
        return quality;
    }

    public void setQuality(SleepQuality quality) {
        this.quality = quality;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public int getLightMinutes() {
        return lightMinutes;
    }

    public void setLightMinutes(int lightMinutes) {
        this.lightMinutes = lightMinutes;
    }

    /**
     * Hands back the stored list itself, not a copy, or null if no session was ever added.
     */
    public List<SleepRecord> getSessions() {
        return sessions;
    }

    /**
     * The ArrayList is created on the first call, and sessions are kept in call order.
     */
    public void addSession(SleepRecord session) {
        if (this.sessions == null) {
            this.sessions = new ArrayList<>();
        }
        this.sessions.add(session);
    }

    /**
     * Each field is copied once: cycles becomes the summary's quality, quality its kind,
     * lightMinutes its sleep minutes, timestamp its end time and awakeMinutes its wake count.
     * deepMinutes, endTime and the sessions are not passed to the summary.
     */
    public DaySummary toSummary() {
        DaySummary summary = new DaySummary();
        summary.setQuality(cycles);
        summary.setStartTime(startTime);
        summary.setKind(quality);
        summary.setSleepMinutes(lightMinutes);
        summary.setEndTime(timestamp);
        summary.setWakeCount(awakeMinutes);
        return summary;
    }
}
