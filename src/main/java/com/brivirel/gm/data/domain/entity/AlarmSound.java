package com.brivirel.gm.data.domain.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable description of an alarm's sound: its uri, id, name and a default flag.
 */
public class AlarmSound implements Parcelable {

    private String uri;
    private boolean defaultSound;

    private long id;
    private String name;

    public AlarmSound() {
    }

    public AlarmSound(long id, String name, String uri, boolean defaultSound) {
        this.uri = uri;
        this.defaultSound = defaultSound;
        this.id = id;
        this.name = name;
    }

    /**
     * Field-by-field copy. A null argument throws NullPointerException.
     */
    public AlarmSound(AlarmSound deluxe) {
        this.uri = deluxe.uri;
        this.defaultSound = deluxe.defaultSound;
        this.id = deluxe.id;
        this.name = deluxe.name;
    }

    /**
     * Read order must match writeToParcel: uri, default flag, id, name.
     */
    protected AlarmSound(Parcel in) {
        uri = in.readString();
        defaultSound = in.readInt() != 0;
        id = in.readLong();
        name = in.readString();
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public boolean isDefaultSound() {
        return defaultSound;
    }

    public void setDefaultSound(boolean defaultSound) {
        this.defaultSound = defaultSound;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    // Names the player and the alarm editor use: uri holds the title, name the file path or URL
    public String getTitle() {
        return uri;
    }

    public String getPath() {
        return name;
    }

    public String getUrl() {
        return name;
    }

    public boolean isCustom() {
        return !defaultSound;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Booleans are written as int 1/0. Any field change must keep this order in step with the
        // Parcel constructor.
        dest.writeString(uri);
        dest.writeInt(defaultSound ? 1 : 0);
        dest.writeLong(id);
        dest.writeString(name);
    }

    public static final Creator<AlarmSound> CREATOR = new Creator<AlarmSound>() {
        @Override
        public AlarmSound createFromParcel(Parcel in) {
            return new AlarmSound(in);
        }

        @Override
        public AlarmSound[] newArray(int size) {
            return new AlarmSound[size];
        }
    };
}
