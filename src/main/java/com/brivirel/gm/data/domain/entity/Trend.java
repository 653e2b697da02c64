/*
 * Holds one sleep trend entry, with a version, start time, interruption count, deep, awake, REM
 * and light durations, a rating and a SleepPhases object. Android can pass it between components
 * as a Parcelable. writeToParcel writes the fields in a fixed order, and the Parcel constructor,
 * reached through CREATOR, reads them back in that same order.
 */
package com.brivirel.gm.data.domain.entity;

import android.os.Parcel;
import android.os.Parcelable;

public final class Trend implements Parcelable {

    /**
     * Assigned in the static block. Android looks up this field by name to rebuild Trend objects
     * from a Parcel.
     */
    public static final Parcelable.Creator<Trend> CREATOR;

    /**
     * Defaults to 1. When a Trend is rebuilt from a Parcel, the written value replaces it.
     */
    private int version = 1;
    private long startTime;
    private int interruptions;
    private long deepSleepDuration;
    private long awakeTime;
    private long remTime;
    private long lightTime;
    /**
     * A Trend built with the no-argument constructor reports -1 until setRating is called.
     */
    private int rating = -1;
    /**
     * Starts as a new SleepPhases. The Parcel constructor replaces it with whatever readParcelable
     * returns, which is null if null was written.
     */
    private SleepPhases sleepPhases = new SleepPhases();

    public Trend() {
        // empty
    }

    /**
     * this() first applies the field defaults, which the reads below then overwrite. The read
     * sequence must match writeToParcel exactly: int, long, int, four longs, int, then the
     * parcelable. Changing one side alone shifts every later field.
     */
    public Trend(Parcel parcel) {
        this();
        version = parcel.readInt();
        startTime = parcel.readLong();
        interruptions = parcel.readInt();
        deepSleepDuration = parcel.readLong();
        awakeTime = parcel.readLong();
        remTime = parcel.readLong();
        lightTime = parcel.readLong();
        rating = parcel.readInt();

        // The class loader of SleepPhases is what lets the Parcel instantiate the nested object.
        ClassLoader classLoader = SleepPhases.class.getClassLoader();
        SleepPhases sleepPhases = parcel.readParcelable(classLoader);
        this.sleepPhases = sleepPhases;
    }

    public final int getRating() {
        return rating;
    }

    public final void setRating(int rating) {
        this.rating = rating;
    }

    public final void setAwakeTime(long awakeTime) {
        this.awakeTime = awakeTime;
    }

    public final void setSleepPhases(SleepPhases sleepPhases) {
        this.sleepPhases = sleepPhases;
    }

    public final long getAwakeTime() {
        return this.awakeTime;
    }

    public final void setInterruptions(int interruptions) {
        this.interruptions = interruptions;
    }

    public final void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public final long getStartTime() {
        return this.startTime;
    }

    public final SleepPhases getSleepPhases() {
        return this.sleepPhases;
    }

    public final void setVersion(int version) {
        this.version = version;
    }

    public final void setDeepSleepDuration(long deepSleepDuration) {
        this.deepSleepDuration = deepSleepDuration;
    }

    public final void setLightTime(long lightTime) {
        this.lightTime = lightTime;
    }

    public final void setRemTime(long remTime) {
        this.remTime = remTime;
    }

    public final int getInterruptions() {
        return this.interruptions;
    }

    public final long getDeepSleepDuration() {
        return this.deepSleepDuration;
    }

    public final int getVersion() {
        return this.version;
    }

    public final long getLightTime() {
        return this.lightTime;
    }

    public final long getRemTime() {
        return this.remTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // This order is the one the Parcel constructor reads back. Both must change together.
        parcel.writeInt(this.version);
        parcel.writeLong(this.startTime);
        parcel.writeInt(this.interruptions);
        parcel.writeLong(this.deepSleepDuration);
        parcel.writeLong(this.awakeTime);
        parcel.writeLong(this.remTime);
        parcel.writeLong(this.lightTime);
        parcel.writeInt(this.rating);
        // Written last, so the constructor reads it last. The caller's flags are passed through
        // unchanged.
        parcel.writeParcelable(this.sleepPhases, flags);
    }

    public static final class Companion {

        private Companion() {
        }
    }

    static {
        // The Companion instance is created and not kept.
        new Companion();
        CREATOR = new Parcelable.Creator<Trend>() {
            @Override
            public Trend createFromParcel(Parcel parcel) {
                return new Trend(parcel);
            }

            @Override
            public Trend[] newArray(int size) {
                // Returns an array of nulls of the requested size, as Parcelable.Creator requires.
                return new Trend[size];
            }
        };
    }
}
