/*
 * Holds one alarm's settings and timestamps, copies it with its own sound and day objects, and
 * moves it across processes as a Parcelable. The static helpers compute times. createFromTemplate
 * builds a new alarm from defaults and picks a start hour and minute from the current clock.
 * nextTriggerTime finds the first matching later moment for the alarm's hour, minute and days.
 * resolveTriggerTime wraps that search to skip a firing too close to a recent snooze. Each helper
 * takes its Calendars from the TimeProvider rather than building them itself.
 */
package com.brivirel.gm.data.domain.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.brivirel.gm.alarm.impl.TimeProvider;

import java.util.Calendar;

import app.sound.SoundCatalog;
import shared.sleep.common.settings.alarm.AlarmDefaults;

/**
 * Alarm model
 */
public class Alarm implements Parcelable {

    private long id;
    private long firedTime;
    private long scheduledTime;
    /**
     * Start of the ringing window that resolveTriggerTime checks; the window lasts duration
     * minutes.
     */
    private long triggerTime;
    @Deprecated private long oldTime;
    /**
     * Epoch millis of a snooze: resolveTriggerTime treats zero as no snooze, and nextTriggerTime
     * skips any candidate equal to it to the millisecond.
     */
    private long snoozeTime;

    private boolean enabled = true;
    private int hour;
    private int minute;
    /**
     * An empty set lets nextTriggerTime accept any day; that method dereferences it whenever a
     * candidate is later than the instant and differs from the snooze time.
     */
    private WeekDays days;

    private boolean vibrate;
    private int duration; //minutes
    private boolean snoozeEnabled;

    private AlarmSound sound;
    private int volume;

    private String label;

    public Alarm() {
    }

    /**
     * Copy constructor
     *
     * @param going alarm to copy
     */
    public Alarm(Alarm going) {
        this.id = going.id;
        this.firedTime = going.firedTime;
        this.scheduledTime = going.scheduledTime;
        this.triggerTime = going.triggerTime;
        this.oldTime = going.oldTime;
        this.snoozeTime = going.snoozeTime;

        this.hour = going.hour;
        this.minute = going.minute;
        this.enabled = going.enabled;

        this.vibrate = going.vibrate;
        this.snoozeEnabled = going.snoozeEnabled;
        this.duration = going.duration;

        // AlarmSound's copy constructor reads the source's fields, so going.sound must be
        // non-null; the copy shares no sound object with going.
        this.sound = new AlarmSound(going.sound);
        this.volume = going.volume;

        this.label = going.label;
        this.days = new WeekDays(going.days);
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, with booleans carried as ints
     * where nonzero means true; changing one side without the other misreads every later field.
     */
    protected Alarm(Parcel in) {
        id = in.readLong();
        firedTime = in.readLong();
        scheduledTime = in.readLong();
        triggerTime = in.readLong();
        oldTime = in.readLong();
        snoozeTime = in.readLong();
        hour = in.readInt();
        minute = in.readInt();
        enabled = in.readInt() != 0;
        vibrate = in.readInt() != 0;
        snoozeEnabled = in.readInt() != 0;
        duration = in.readInt();
        sound = in.readParcelable(AlarmSound.class.getClassLoader());
        volume = in.readInt();
        label = in.readString();
        days = in.readParcelable(WeekDays.class.getClassLoader());
    }

    /**
     * Returns the next time at which the alarm fires after the given instant.
     * The alarm's hour and minute are moved forward day by day, for at most seven days,
     * while they are not after the instant, equal the snooze time or fall on a day
     * that is not selected.
     *
     * @param instant point of time from which we are searching for alarm
     * @return long point of time in milliseconds
     */
    public static long nextTriggerTime(Alarm alarm, Calendar instant, TimeProvider timeProvider) {
        // Works on a separate Calendar so instant is left untouched; it starts at instant's
        // moment, and then only the time of day is replaced, to the whole minute.
        final Calendar calendar = timeProvider.getCalendar();
        calendar.setTimeInMillis(instant.getTimeInMillis());

        final int hour = alarm.getHour();
        final int minute = alarm.getMinute();
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        final WeekDays days = alarm.getDays();
        // Adds one day at a time, at most seven times, while the candidate is not strictly after
        // instant, equals the snooze time, or falls on an unselected day of a non-empty set;
        // days.get receives Calendar day numbers 1..7. Example: instant Wednesday 08:00, alarm
        // 07:00, only Friday selected: Wednesday 07:00 is not after instant, Thursday is
        // unselected, so Friday 07:00 is returned. After seven additions the candidate is returned
        // even if a test still fails.
        for (int i = 0; i < 7 && (calendar.getTimeInMillis() <= instant.getTimeInMillis() || calendar.getTimeInMillis() == alarm.getSnoozeTime() || (days.hasAnyDay() && !days.get(calendar.get(Calendar.DAY_OF_WEEK)))); i++) {
            calendar.add(Calendar.DATE, 1);
        }

        return calendar.getTimeInMillis();
    }

    /**
     * Gives a new alarm a fresh WeekDays, snooze and vibration on, volume and duration from the
     * defaults, and the catalog's default sound, then picks the time from the current clock with
     * seconds dropped.
     */
    public static Alarm createFromTemplate(AlarmDefaults timerConfig, SoundCatalog soundCatalog, TimeProvider timeProvider) {
        final Alarm alarm = new Alarm();
        alarm.setDays(new WeekDays());

        alarm.setVolume(timerConfig.getVolume());
        alarm.setSnoozeEnabled(true);

        alarm.setVibrate(true);
        alarm.setDuration(timerConfig.getDuration());

        alarm.setSound(soundCatalog.getDefaultAlarmSound());

        final Calendar calendar = timeProvider.getCalendar();
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        // start and end bound a window on the same date; copying calendar's millis keeps seconds
        // and milliseconds at zero, so the comparisons hinge on hour and minute.
        final Calendar start = timeProvider.getCalendar();
        start.setTimeInMillis(calendar.getTimeInMillis());
        final Calendar end = timeProvider.getCalendar();
        end.setTimeInMillis(calendar.getTimeInMillis());
        start.set(Calendar.HOUR_OF_DAY, 1);
        start.set(Calendar.MINUTE, 0);
        end.set(Calendar.HOUR_OF_DAY, 23);
        end.set(Calendar.MINUTE, 59);

        int hour;
        int minute;

        // From 01:00 through 23:59 inclusive, the new alarm defaults to 07:00.
        if (calendar.compareTo(start) >= 0 && calendar.compareTo(end) <= 0) {
            hour = 7;
            minute = 0;
        } else {
            //calculating next one
            //between 00:00 and 05:59 ?
            start.set(Calendar.HOUR_OF_DAY, 0);
            start.set(Calendar.MINUTE, 0);
            end.set(Calendar.HOUR_OF_DAY, 5);
            end.set(Calendar.MINUTE, 59);
            if (calendar.compareTo(start) >= 0 && calendar.compareTo(end) <= 0) { //yes, then move it forward by 7:55
                // Example: created at 00:20, the alarm gets 08:15.
                calendar.add(Calendar.HOUR_OF_DAY, 7);
                calendar.add(Calendar.MINUTE, 55);
            } else {
                //no, just add 5 minutes to current time
                calendar.add(Calendar.MINUTE, 5);
            }
            // Only the wall-clock hour and minute are kept; the date the additions reach is
            // discarded.
            hour = calendar.get(Calendar.HOUR_OF_DAY);
            minute = calendar.get(Calendar.MINUTE);
        }

        alarm.setHour(hour);
        alarm.setMinute(minute);

        return alarm;
    }

    /**
     * Returns the next trigger time. When a snooze is set and that time falls less than two hours
     * after it, the search restarts two hours later. Example: a snooze at 06:50 and a next trigger
     * at 07:00 differ by 10 minutes, so instant moves forward two hours and the search repeats.
     */
    public static long resolveTriggerTime(Alarm alarm, Calendar instant, TimeProvider timeProvider) {
        final long triggerNext = Alarm.nextTriggerTime(alarm, instant, timeProvider);
        final long now = instant.getTimeInMillis();
        final long currentTrigger = alarm.getTriggerTime();
        // While instant lies strictly inside the ringing window, the plain next time is returned
        // without the snooze check; the L suffix keeps the product a long.
        if (now > currentTrigger && now < currentTrigger + alarm.getDuration() * 60000L) {
            return triggerNext;
        } else if (alarm.getSnoozeTime() > 0 && triggerNext - alarm.getSnoozeTime() < 2 * 60 * 60 * 1000) {
            // This advances the caller's own instant in place, so the caller sees it two hours
            // later after the call.
            instant.add(Calendar.HOUR, 2);
            return Alarm.nextTriggerTime(alarm, instant, timeProvider);
        } else {
            return triggerNext;
        }
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getFiredTime() {
        return firedTime;
    }

    public void setFiredTime(long firedTime) {
        this.firedTime = firedTime;
    }

    public long getScheduledTime() {
        return scheduledTime;
    }

    public void setScheduledTime(long scheduledTime) {
        this.scheduledTime = scheduledTime;
    }

    public long getTriggerTime() {
        return triggerTime;
    }

    public void setTriggerTime(long triggerTime) {
        this.triggerTime = triggerTime;
    }

    public long getSnoozeTime() {
        return snoozeTime;
    }

    public void setSnoozeTime(long snoozeTime) {
        this.snoozeTime = snoozeTime;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public int getMinute() {
        return minute;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public WeekDays getDays() {
        return days;
    }

    public void setDays(WeekDays days) {
        this.days = days;
    }

    public boolean isVibrate() {
        return vibrate;
    }

    public void setVibrate(boolean vibrate) {
        this.vibrate = vibrate;
    }

    public boolean isSnoozeEnabled() {
        return snoozeEnabled;
    }

    public void setSnoozeEnabled(boolean snoozeEnabled) {
        this.snoozeEnabled = snoozeEnabled;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public AlarmSound getSound() {
        return sound;
    }

    public void setSound(AlarmSound sound) {
        this.sound = sound;
    }

    public int getVolume() {
        return volume;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    @Deprecated
    public long getOldTime() {
        return oldTime;
    }

    @Deprecated
    public void setOldTime(long oldTime) {
        this.oldTime = oldTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeLong(firedTime);
        dest.writeLong(scheduledTime);
        dest.writeLong(triggerTime);
        dest.writeLong(oldTime);
        dest.writeLong(snoozeTime);
        dest.writeInt(hour);
        dest.writeInt(minute);
        dest.writeInt(enabled ? 1 : 0);
        dest.writeInt(vibrate ? 1 : 0);
        dest.writeInt(snoozeEnabled ? 1 : 0);
        dest.writeInt(duration);
        dest.writeParcelable(sound, flags);
        dest.writeInt(volume);
        dest.writeString(label);
        dest.writeParcelable(days, flags);
    }

    public static final Creator<Alarm> CREATOR = new Creator<Alarm>() {
        @Override
        public Alarm createFromParcel(Parcel in) {
            return new Alarm(in);
        }

        @Override
        public Alarm[] newArray(int size) {
            return new Alarm[size];
        }
    };
}
