/*
 * Holds a time range with a minute count, average and maximum scores, a session count, a step
 * count, a synced flag and a last-sync time. A second set of accessors reaches seven of these
 * fields under other names. Each alias has no storage of its own, so a value written through one
 * name is read back through the other. For example, setSnoreCount(4) makes getSteps() return 4.
 * Only startTime and endTime have a single name.
 */
package com.brivirel.gm.data.domain.entity;

public class SleepMetrics {
    private long startTime;
    private long endTime;
    private int minutes;
    private double averageScore;
    private double maxScore;
    private int sessionCount;
    private int steps;
    private boolean synced;
    private long lastSync;

    public int getMinutes() {
        return minutes;
    }

    public void setAverageScore(double averageScore) {
        this.averageScore = averageScore;
    }

    public void setMinutes(int minutes) {
        this.minutes = minutes;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setSynced(boolean synced) {
        this.synced = synced;
    }

    public int getSessionCount() {
        return sessionCount;
    }

    public void setMaxScore(double maxScore) {
        this.maxScore = maxScore;
    }

    public void setSessionCount(int sessionCount) {
        this.sessionCount = sessionCount;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setSteps(int steps) {
        this.steps = steps;
    }

    public void setLastSync(long lastSync) {
        this.lastSync = lastSync;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public double getAverageScore() {
        return averageScore;
    }

    public long getLastSync() {
        return lastSync;
    }

    public int getSteps() {
        return steps;
    }

    public double getMaxScore() {
        return maxScore;
    }

    public boolean isSynced() {
        return synced;
    }

    // The weather hour by the names SleepStatMapper uses
    public int getMovementCount() {
        // Shares minutes with getMinutes and setMinutes.
        return minutes;
    }

    public void setMovementCount(int movementCount) {
        this.minutes = movementCount;
    }

    /**
     * The duration lives in lastSync, so setDuration and setLastSync overwrite each other. For
     * example, setDuration(500) makes getLastSync() return 500.
     */
    public long getDuration() {
        return lastSync;
    }

    public void setDuration(long duration) {
        this.lastSync = duration;
    }

    /**
     * Quality is stored in sessionCount, so setQuality(2) also makes getSessionCount() return 2.
     */
    public int getQuality() {
        return sessionCount;
    }

    public void setQuality(int quality) {
        this.sessionCount = quality;
    }

    /**
     * Efficiency is stored in maxScore.
     */
    public double getEfficiency() {
        return maxScore;
    }

    public void setEfficiency(double efficiency) {
        this.maxScore = efficiency;
    }

    /**
     * Snore count is stored in steps.
     */
    public int getSnoreCount() {
        return steps;
    }

    public void setSnoreCount(int snoreCount) {
        this.steps = snoreCount;
    }

    /**
     * Score is stored in averageScore, so setScore and setAverageScore replace each other.
     */
    public double getScore() {
        return averageScore;
    }

    public void setScore(double score) {
        this.averageScore = score;
    }

    /**
     * The processed flag is the synced field, so setProcessed(true) also makes isSynced() true.
     */
    public boolean isProcessed() {
        return synced;
    }

    public void setProcessed(boolean processed) {
        this.synced = processed;
    }
}
