/*
 * Stores which of seven days are switched on, as a boolean array indexed 0 to 6. It converts to
 * and from an int bitmask in which bit i is day index i, and it is addressed from outside by
 * 1-based day numbers. equals and hashCode compare the array contents, and the set passes through
 * a Parcel as a boolean array. Iteration returns seven Day objects, one per position.
 */
package com.brivirel.gm.data.domain.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;
import java.util.Iterator;

public class WeekDays implements Iterable<WeekDays.Day>, Parcelable {
    /**
     * Always seven entries. Day number k is stored at index k-1.
     */
    private boolean[] days;

    public WeekDays() {
        days = new boolean[7];
    }

    /**
     * Only bits 0 to 6 are read, and higher bits are ignored. For example, 5 (binary 101) switches
     * on indexes 0 and 2, which are day numbers 1 and 3.
     */
    public WeekDays(int values) {
        this();
        for (int i = 0; i < 7; i++) {
            days[i] = ((values >> i) & 1) == 1;
        }
    }

    /**
     * Reads back the array writeToParcel wrote, into a fresh seven-entry array.
     */
    protected WeekDays(Parcel in) {
        days = new boolean[7];
        in.readBooleanArray(days);
    }

    public static final Creator<WeekDays> CREATOR = new Creator<WeekDays>() {
        @Override
        public WeekDays createFromParcel(Parcel in) {
            return new WeekDays(in);
        }

        @Override
        public WeekDays[] newArray(int size) {
            return new WeekDays[size];
        }
    };

    /**
     * A null argument leaves all seven days off. Otherwise the array is cloned, so later changes
     * to either object do not affect the other.
     */
    public WeekDays(WeekDays weekDays) {
        this();
        if (null != weekDays)
            this.days = weekDays.days.clone();
    }

    /**
     * The inverse of the int constructor. With indexes 0 and 2 on, the result is 1 | 4 = 5.
     */
    public int toBitmask() {
        int result = 0;
        for (int i = 0; i < days.length; i++)
            if (days[i]) result |= (int)(1 << i);
        return result;
    }

    /**
     * Day numbers 1 to 7 map to indexes 0 to 6. Outside that range, get and setDay throw
     * ArrayIndexOutOfBoundsException.
     */
    public int toIndex(int dayRole) {
        return dayRole - 1;
    }

    /**
     * The inverse of toIndex, so index 0 gives day number 1.
     */
    public int toDisplayIndex(int index) {
        return index + 1;
    }

    public void setDay(int dayRole, boolean enabled) {
        days[toIndex(dayRole)] = enabled;
    }

    public void set(int dayRole, boolean enabled) {
        setDay(dayRole, enabled);
    }

    public boolean get(int dayRole) {
        return days[toIndex(dayRole)];
    }
    
    public int countSelected() {
        int count = 0;
        for (boolean day : days) {
            if (day) {
                ++count;
            }
        }
        return count;
    }

    @Override
    public Iterator<Day> iterator() {
        return new DayIterator(this);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(this.days);
    }

    public boolean hasAnyDay(){
        for (boolean day : days) {
            if(day) {
                return true;
            }
        }
        return false;
    }

    /**
     * Gives the same result as hasAnyDay: true as soon as one day is on.
     */
    public boolean hasRepeatDays() {
        return hasAnyDay();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        // The exact-class check means an instance of a subclass never equals a WeekDays. Equal
        // objects have equal arrays, so they also share the same hashCode.
        if (null != obj && WeekDays.class == obj.getClass()) {
            WeekDays that = (WeekDays) obj;
            return Arrays.equals(this.days, that.days);
        }
        return false;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the array's length and contents, which the Parcel constructor reads back.
        dest.writeBooleanArray(days);
    }

    public static class Day {

    }

    public static class DayIterator implements Iterator<Day> {

        private WeekDays days;
        private int position;

        public DayIterator(WeekDays days) {
            this.position = -1;
            this.days = days;
        }

        @Override
        public boolean hasNext() {
            // position starts at -1 and next advances it before each read, so seven calls cover
            // indexes 0 to 6. After that, next returns null instead of throwing
            // NoSuchElementException.
            return position < 6;
        }

        @Override
        public Day next() {
            if(!hasNext()) {
                return  null;
            }
            position++;
            Day day = new Day();


            final boolean isEnabled = days.days[position];
            int displayIndex = days.toDisplayIndex(position);


            return day;
        }
    }
}
