/*
 * Holds four int counts, named awake, light, deep and rem, with plain accessors and Parcelable
 * support that writes and reads them in that fixed order.
 */
package com.brivirel.gm.data.domain.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.jetbrains.annotations.NotNull;

public final class SleepPhases implements Parcelable {

    private int awake;
    private int light;
    private int deep;
    private int rem;

    public final int getAwake() {
        return this.awake;
    }

    public final void setAwake(int awake) {
        this.awake = awake;
    }

    public final int getLight() {
        return this.light;
    }

    public final void setLight(int light) {
        this.light = light;
    }

    public final int getDeep() {
        return this.deep;
    }

    public final void setDeep(int deep) {
        this.deep = deep;
    }

    public final int getRem() {
        return this.rem;
    }

    public final void setRem(int rem) {
        this.rem = rem;
    }

    /**
     * Field order here must match the Parcel constructor; because all four are ints, swapping two
     * writes would silently exchange values.
     */
    public void writeToParcel(@NotNull Parcel dest, int flags) {
        dest.writeInt(this.awake);
        dest.writeInt(this.light);
        dest.writeInt(this.deep);
        dest.writeInt(this.rem);
    }

    public SleepPhases() {
    }

    /**
     * Reads awake, light, deep and rem in write order; an object never set parcels as four zeros.
     */
    public SleepPhases(@NotNull Parcel parcelIn) {
        this();
        this.awake = parcelIn.readInt();
        this.light = parcelIn.readInt();
        this.deep = parcelIn.readInt();
        this.rem = parcelIn.readInt();
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Parcel uses this to rebuild instances through the Parcel constructor and to size arrays.
     */
    public static final Creator<com.brivirel.gm.data.domain.entity.SleepPhases> CREATOR = new Creator<com.brivirel.gm.data.domain.entity.SleepPhases>() {

        public com.brivirel.gm.data.domain.entity.SleepPhases createFromParcel(@NotNull Parcel parcel) {
            return new com.brivirel.gm.data.domain.entity.SleepPhases(parcel);
        }

        public com.brivirel.gm.data.domain.entity.SleepPhases[] newArray(int size) {
            return new com.brivirel.gm.data.domain.entity.SleepPhases[size];
        }
    };
}
