/*
 * Records when an alarm fired and was dismissed, an active flag and a history of long values, with
 * value equality and Parcelable support. isDismissed treats any positive dismissal time as
 * dismissed, and the alias methods isAlarmSet and getAlarmId read dismissedAt and firedAt through
 * it.
 */
package com.brivirel.gm.data.domain.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public class AlarmStatus implements Parcelable {

    /**
     * Zero, the initial value, and negative values count as not dismissed in isDismissed.
     */
    private long dismissedAt;
    private long firedAt;

    private boolean active;
    private long[] history;

    public AlarmStatus() {
    }

    protected AlarmStatus(Parcel in) {
        dismissedAt = in.readLong();
        firedAt = in.readLong();
        active = in.readByte() != 0;
        // createLongArray returns null when a null array was written, so a null history survives
        // the round trip.
        history = in.createLongArray();
    }

    /**
     * Returns a status with every field at its default: both times zero, inactive, and a null
     * history.
     */
    public static AlarmStatus create() {
        AlarmStatus alarmStatus = new AlarmStatus();
        return alarmStatus;
    }

    public long getDismissedAt() {
        return dismissedAt;
    }

    public void setDismissedAt(long dismissedAt) {
        this.dismissedAt = dismissedAt;
    }

    public long getFiredAt() {
        return firedAt;
    }

    public void setFiredAt(long firedAt) {
        this.firedAt = firedAt;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public long[] getHistory() {
        return history;
    }

    public void setHistory(long[] history) {
        this.history = history;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(dismissedAt);
        dest.writeLong(firedAt);
        dest.writeByte((byte) (active ? 1 : 0));
        dest.writeLongArray(history);
    }

    public static final Creator<AlarmStatus> CREATOR = new Creator<AlarmStatus>() {
        @Override
        public AlarmStatus createFromParcel(Parcel in) {
            return new AlarmStatus(in);
        }

        @Override
        public AlarmStatus[] newArray(int size) {
            return new AlarmStatus[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Exact class comparison, so a subclass instance never equals an AlarmStatus; history is
        // compared element by element.
        if (o == null || AlarmStatus.class != o.getClass()) return false;

        AlarmStatus that = (AlarmStatus) o;

        if (dismissedAt != that.dismissedAt) return false;
        if (firedAt != that.firedAt) return false;
        if (active != that.active) return false;
        return Arrays.equals(history, that.history);

    }

    @Override
    public int hashCode() {
        // Each long is folded into an int by XOR of its high and low halves, as Long.hashCode
        // does, and the same fields as in equals are combined with 31.
        int result = (int) (dismissedAt ^ (dismissedAt >>> 32));
        result = 31 * result + (int) (firedAt ^ (firedAt >>> 32));
        result = 31 * result + (active ? 1 : 0);
        result = 31 * result + Arrays.hashCode(history);
        return result;
    }

    public boolean isDismissed() {
        return dismissedAt > 0;
    }

    // Names the tracking screen uses: an alarm is set when a trigger time is stored, and firedAt
    // holds its id
    public boolean isAlarmSet() {
        return isDismissed();
    }

    public long getAlarmId() {
        return firedAt;
    }


}
