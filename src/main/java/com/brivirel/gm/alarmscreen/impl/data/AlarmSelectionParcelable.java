/*
 * Carries one alarm's settings across an Android Parcel as plain fields, filled by
 * AlarmSelectionMapper through the setters. writeToParcel and the protected Parcel constructor
 * form a pair that must agree field by field. CREATOR is the hook the platform calls to rebuild
 * the object on the receiving side.
 */
package com.brivirel.gm.alarmscreen.impl.data;

import android.os.Parcel;
import android.os.Parcelable;

public class AlarmSelectionParcelable implements Parcelable
{

    /**
     * The platform finds this static field by name when unparcelling. createFromParcel hands the
     * Parcel to the reading constructor, and newArray only allocates an empty array of the
     * requested size.
     */
    public static final Creator<AlarmSelectionParcelable> CREATOR =
            new Creator<AlarmSelectionParcelable>()
            {
                @Override
                public AlarmSelectionParcelable createFromParcel(Parcel source)
                {
                    return new AlarmSelectionParcelable(source);
                }

                @Override
                public AlarmSelectionParcelable[] newArray(int size)
                {
                    return new AlarmSelectionParcelable[size];
                }
            };

    private int alarmId;
    private int order;
    private boolean enabled;
    private boolean vibrate;
    private int snoozeMinutes;
    private String title;
    private boolean active;
    /**
     * Holds a long; the mapper stores the alarm sound's id here.
     */
    private long timeInMillis;
    private String soundUri;
    private int soundId;
    private String note;
    /**
     * Week-day bitmask as produced by WeekDays.toBitmask and accepted by the WeekDays constructor.
     */
    private int weekDays;

    /**
     * Leaves every field at its default (0, false, null) for the mapper's setters to fill.
     */
    public AlarmSelectionParcelable()
    {

    }

    /**
     * Reads fields in exactly the order and types writeToParcel writes them, and a byte other than
     * 0 becomes true. Any mismatch shifts every later read onto the wrong bytes.
     */
    protected AlarmSelectionParcelable(Parcel in)
    {
        this.alarmId = in.readInt();
        this.order = in.readInt();
        this.enabled = in.readByte() != 0;
        this.vibrate = in.readByte() != 0;
        this.snoozeMinutes = in.readInt();
        this.title = in.readString();
        this.active = in.readByte() != 0;
        this.timeInMillis = in.readLong();
        this.soundUri = in.readString();
        this.soundId = in.readInt();
        this.note = in.readString();
        this.weekDays = in.readInt();
    }

    public long getTimeInMillis()
    {
        return timeInMillis;
    }

    public void setAlarmId(int alarmId)
    {
        this.alarmId = alarmId;
    }

    public void setTimeInMillis(long timeInMillis)
    {
        this.timeInMillis = timeInMillis;
    }

    public void setSoundUri(String soundUri)
    {
        this.soundUri = soundUri;
    }

    public void setActive(boolean active)
    {
        this.active = active;
    }

    public String getSoundUri()
    {
        return soundUri;
    }

    public void setOrder(int order)
    {
        this.order = order;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public void setEnabled(boolean enabled)
    {
        this.enabled = enabled;
    }

    public String getTitle()
    {
        return title;
    }

    public void setSnoozeMinutes(int snoozeMinutes)
    {
        this.snoozeMinutes = snoozeMinutes;
    }

    public void setNote(String note)
    {
        this.note = note;
    }

    public void setVibrate(boolean vibrate)
    {
        this.vibrate = vibrate;
    }

    public void setSoundId(int soundId)
    {
        this.soundId = soundId;
    }

    /**
     * 0 means the parcel carries no file descriptors.
     */
    @Override
    public int describeContents()
    {
        return 0;
    }

    public void setWeekDays(int weekDays)
    {
        this.weekDays = weekDays;
    }

    public String getNote()
    {
        return note;
    }

    public int getAlarmId()
    {
        return alarmId;
    }

    public int getOrder()
    {
        return order;
    }

    public int getSnoozeMinutes()
    {
        return snoozeMinutes;
    }

    public int getSoundId()
    {
        return soundId;
    }

    public int getWeekDays()
    {
        return weekDays;
    }

    public boolean isActive()
    {
        return active;
    }

    /**
     * Each boolean goes out as one byte, 1 or 0. The three Strings may be null, which Parcel
     * writes and reads back as null. A new field must be added here and in the reading constructor
     * at the same position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeInt(this.alarmId);
        dest.writeInt(this.order);
        dest.writeByte(this.enabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.vibrate ? (byte) 1 : (byte) 0);
        dest.writeInt(this.snoozeMinutes);
        dest.writeString(this.title);
        dest.writeByte(this.active ? (byte) 1 : (byte) 0);
        dest.writeLong(this.timeInMillis);
        dest.writeString(this.soundUri);
        dest.writeInt(this.soundId);
        dest.writeString(this.note);
        dest.writeInt(this.weekDays);
    }

    public boolean isEnabled()
    {
        return enabled;
    }

    public boolean isVibrate()
    {
        return vibrate;
    }
}
