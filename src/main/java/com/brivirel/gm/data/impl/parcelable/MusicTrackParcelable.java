/*
 * A SleepFactorItem that Android can pass through a Parcel. writeToParcel writes the eight fields
 * in a fixed order, and CREATOR rebuilds an instance by reading them back in that same order.
 */
package com.brivirel.gm.data.impl.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import com.brivirel.gm.data.domain.entity.SleepFactorItem;

public class MusicTrackParcelable extends SleepFactorItem implements Parcelable {
    public static final Creator<MusicTrackParcelable> CREATOR = new Creator<MusicTrackParcelable>() {
        @Override
        public MusicTrackParcelable createFromParcel(Parcel in) {
            return new MusicTrackParcelable(in);
        }

        @Override
        public MusicTrackParcelable[] newArray(int size) {
            return new MusicTrackParcelable[size];
        }
    };

    public MusicTrackParcelable() {
    }

    /**
     * Reads must follow writeToParcel's order exactly, because a Parcel carries no field names.
     * Adding or moving a field means changing both methods together, or every later field is read
     * from the wrong position.
     */
    protected MusicTrackParcelable(Parcel in) {
        setId(in.readLong());
        setTitle(in.readString());
        setSummary(in.readString());
        setDefaultName(in.readString());
        setDescription(in.readString());
        setOrder(in.readInt());
        setSelected(in.readBoolean());
        setResourceName(in.readString());
    }

    @Override
    public int describeContents() {
        // Zero, because the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(getId());
        dest.writeString(getTitle());
        dest.writeString(getSummary());
        dest.writeString(getDefaultName());
        dest.writeString(getDescription());
        dest.writeInt(getOrder());
        dest.writeBoolean(isSelected());
        dest.writeString(getResourceName());
    }
}
