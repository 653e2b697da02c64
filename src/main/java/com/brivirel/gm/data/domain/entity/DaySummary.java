/*
 * Holds one day's sleep figures (a quality score, start and end times, minutes asleep, a wake
 * count and an optional quality kind) and flattens them into a Parcel. The kind travels as its
 * enum ordinal, with -1 standing for no kind.
 */
package com.brivirel.gm.data.domain.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

public class DaySummary implements Parcelable {

    private int quality;
    private long startTime;
    private int sleepMinutes;
    private long endTime;
    private int wakeCount;
    /**
     * Null when no kind is assigned; the parcel encodes that as -1.
     */
    @Nullable private SleepQuality kind;

    public DaySummary() {

    }

    public int getSleepMinutes() {
        return sleepMinutes;
    }

    public void setSleepMinutes(int sleepMinutes) {
        this.sleepMinutes = sleepMinutes;
    }

    public void setQuality(int quality) {
        this.quality = quality;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public SleepQuality getKind() {
        return kind;
    }

    public void setKind(SleepQuality kind) {
        this.kind = kind;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public int getWakeCount() {
        return wakeCount;
    }

    public void setWakeCount(int wakeCount) {
        this.wakeCount = wakeCount;
    }

    /**
     * Reads in the order writeToParcel writes; a -1 kind becomes null, and any other value indexes
     * SleepQuality.values(), so both ends must share the same constant order.
     */
    protected DaySummary(Parcel in) {
        quality = in.readInt();
        startTime = in.readLong();
        sleepMinutes = in.readInt();
        endTime = in.readLong();
        wakeCount = in.readInt();
        int tmpKind = in.readInt();
        this.kind = tmpKind == -1 ? null : SleepQuality.values()[tmpKind];
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(quality);
        dest.writeLong(startTime);
        dest.writeInt(sleepMinutes);
        dest.writeLong(endTime);
        dest.writeInt(wakeCount);
        // The ordinal follows declaration order. Example: a null kind writes -1, and the third
        // declared constant writes 2.
        dest.writeInt(this.kind == null ? -1 : this.kind.ordinal());
    }

    public static final Creator<DaySummary> CREATOR = new Creator<DaySummary>() {
        @Override
        public DaySummary createFromParcel(Parcel source) {
            return new DaySummary(source);
        }

        @Override
        public DaySummary[] newArray(int size) {
            return new DaySummary[size];
        }
    };
}
