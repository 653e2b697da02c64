/*
 * Holds one sleep session: its id, time bounds, bed time, quality and status, per-stage minute
 * counts, disturbance, interruption, snore and wake counts, a score, free text and a list of
 * SleepNote items. Besides the plain accessors, it offers getters under statistics names that read
 * the same int fields. Each value therefore has one storage slot, and setting it through the plain
 * setter changes what its alias returns. No field is checked or derived: duration is stored as
 * given, not computed from startTime and endTime.
 */
package com.brivirel.gm.data.domain.entity;

import java.util.ArrayList;
import java.util.List;

public class SleepRecord {
    private long recordId;
    private long startTime;
    private long endTime;
    private SleepQuality quality;
    private int deepMinutes;
    private int lightMinutes;
    private int remMinutes;
    private int awakeMinutes;
    private int disturbances;
    private SleepStatus status;
    private int cycles;
    private int interruptions;
    private long duration;
    private String note;
    private String title;
    private int snoreMinutes;
    private int sleepScore;
    private int snoreCount;
    private int wakeCount;
    private long bedTime;

    /**
     * Starts as an empty list, but setRenleFen can replace it with any list, null included.
     * getRenleFen hands back that same reference, so changes through it affect this record.
     */
    private List<SleepNote> renleFen = new ArrayList<>();

    public long getDuration() {
        return duration;
    }

    public void setLightMinutes(int lightMinutes) {
        this.lightMinutes = lightMinutes;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setQuality(SleepQuality quality) {
        this.quality = quality;
    }

    public void setStatus(SleepStatus status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setRenleFen(List<SleepNote> renleFen) {
        this.renleFen = renleFen;
    }

    public long getBedTime() {
        return bedTime;
    }

    public void setWakeCount(int wakeCount) {
        this.wakeCount = wakeCount;
    }

    public void setBedTime(long bedTime) {
        this.bedTime = bedTime;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public int getLightMinutes() {
        return lightMinutes;
    }

    public void setInterruptions(int interruptions) {
        this.interruptions = interruptions;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public int getWakeCount() {
        return wakeCount;
    }

    public void setCycles(int cycles) {
        this.cycles = cycles;
    }

    public void setRecordId(long recordId) {
        this.recordId = recordId;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setDisturbances(int disturbances) {
        this.disturbances = disturbances;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public String getTitle() {
        return title;
    }

    public void setRemMinutes(int remMinutes) {
        this.remMinutes = remMinutes;
    }

    /**
     * Returns the same field as getInterruptions, which getEndTimeOffset and getTimeZoneOffset
     * also read.
     */
    public int getInterruptionCount() {
        return interruptions;
    }

    public void setSnoreMinutes(int snoreMinutes) {
        this.snoreMinutes = snoreMinutes;
    }

    public int getInterruptions() {
        return interruptions;
    }

    public void setSleepScore(int sleepScore) {
        this.sleepScore = sleepScore;
    }

    public int getDisturbances() {
        return disturbances;
    }

    public void setSnoreCount(int snoreCount) {
        this.snoreCount = snoreCount;
    }

    public int getRemMinutes() {
        return remMinutes;
    }

    public void setDeepMinutes(int deepMinutes) {
        this.deepMinutes = deepMinutes;
    }

    public int getSnoreMinutes() {
        return snoreMinutes;
    }

    public void setAwakeMinutes(int awakeMinutes) {
        this.awakeMinutes = awakeMinutes;
    }

    public int getSleepScore() {
        return sleepScore;
    }

    public long getRecordId() {
        return recordId;
    }

    public List<SleepNote> getRenleFen() {
        return renleFen;
    }

    public SleepQuality getQuality() {
        return quality;
    }

    public int getSnoreCount() {
        return snoreCount;
    }

    public int getDeepMinutes() {
        return deepMinutes;
    }

    public long getStartTime() {
        return startTime;
    }

    public String getNote() {
        return note;
    }

    public int getAwakeMinutes() {
        return awakeMinutes;
    }

    public SleepStatus getStatus() {
        return status;
    }

    /**
     * Returns the same value as getRecordId.
     */
    public long getId() {
        return recordId;
    }

    public int getCycles() {
        return cycles;
    }

    // Names the statistics and trends use. awakeMinutes and interruptions hold the time-zone
    // offsets at start and end, wakeCount the awake time, cycles the deep time, snoreCount the
    // time asleep and sleepScore the sleep goal.
    public int getStartTimeOffset() {
        // Because this reads awakeMinutes, setAwakeMinutes(60) makes both getAwakeMinutes() and
        // getStartTimeOffset() return 60.
        return awakeMinutes;
    }

    /**
     * getEndTimeOffset, getTimeZoneOffset, getInterruptions and getInterruptionCount all read
     * interruptions, so one setInterruptions call sets all four. The end offset and the time-zone
     * offset can never differ.
     */
    public int getEndTimeOffset() {
        return interruptions;
    }

    public int getTimeZoneOffset() {
        return interruptions;
    }

    /**
     * getAwakeDuration and getAwakeTime both read wakeCount and are set through setWakeCount.
     * awakeMinutes plays no part in either.
     */
    public int getAwakeDuration() {
        return wakeCount;
    }

    public int getAwakeTime() {
        return wakeCount;
    }

    /**
     * Reads lightMinutes, the same field getLightMinutes returns.
     */
    public int getLightDuration() {
        return lightMinutes;
    }

    /**
     * Reads cycles, so setCycles(90) makes this return 90, while getDeepMinutes keeps its own
     * separate value.
     */
    public int getDeepDuration() {
        return cycles;
    }

    /**
     * Reads remMinutes, the same field getRemMinutes returns.
     */
    public int getRemDuration() {
        return remMinutes;
    }

    /**
     * Reads snoreCount, so it changes only through setSnoreCount. snoreMinutes is not involved.
     */
    public int getSleepDuration() {
        return snoreCount;
    }

    /**
     * Reads sleepScore and is set through setSleepScore.
     */
    public int getRestorationRate() {
        return sleepScore;
    }
}
