/*
 * Describes an alarm sound by name, default flag, id and uri, and passes it between components as
 * a Parcelable. The alias getters expose the same two string fields under other names, and
 * isCustom is the negated default flag.
 */
package com.brivirel.gm.data.domain.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class AlarmSound implements Parcelable {

    private String name;
    private boolean defaultSound;

    private long id;
    private String uri;

    public AlarmSound() {
    }

    /**
     * Note the argument order: id and uri come before name, unlike the field and parcel order.
     */
    public AlarmSound(long id, String uri, String name, boolean defaultSound) {
        this.name = name;
        this.defaultSound = defaultSound;
        this.id = id;
        this.uri = uri;
    }

    /**
     * Copies all four fields one by one, sharing the immutable String values.
     */
    public AlarmSound(AlarmSound deluxe) {
        this.name = deluxe.name;
        this.defaultSound = deluxe.defaultSound;
        this.id = deluxe.id;
        this.uri = deluxe.uri;
    }

    /**
     * Read order must match writeToParcel: name, default flag, id, uri.
     */
    protected AlarmSound(Parcel in) {
        name = in.readString();
        defaultSound = in.readInt() != 0;
        id = in.readLong();
        uri = in.readString();
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    // Names the player and the alarm editor use: name holds the title, uri the file path or URL
    public String getTitle() {
        return name;
    }

    public String getPath() {
        return uri;
    }

    public String getUrl() {
        return uri;
    }

    /**
     * True for any sound not flagged as default, including one built by the no-argument
     * constructor, where the flag starts false.
     */
    public boolean isCustom() {
        return !defaultSound;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeInt(defaultSound ? 1 : 0);
        dest.writeLong(id);
        dest.writeString(uri);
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
