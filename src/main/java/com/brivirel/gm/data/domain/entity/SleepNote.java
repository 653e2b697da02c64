/*
 * Carries a sleep note's timestamp, title, body, rating and optional score, and parcels them in
 * that order. A second set of accessors reads and writes the same fields under other names, so
 * setId changes the timestamp, setText the title, setIconName the body, setOrder the rating and
 * setAverageScore the score, with no separate storage behind them.
 */
package com.brivirel.gm.data.domain.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SleepNote implements Parcelable {

    private long timestamp;
    private String title;
    private String body;
    /**
     * Starts at -1 unless set; the parcel carries it as-is.
     */
    private int rating = -1;
    /**
     * Null means no score; the parcel encodes null as -1.
     */
    private Integer score;

    public final long getTimestamp() {
        return this.timestamp;
    }

    public final void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final String getBody() {
        return this.body;
    }

    public final void setBody(String body) {
        this.body = body;
    }

    public final int getRating() {
        return this.rating;
    }

    public final void setRating(int rating) {
        this.rating = rating;
    }

    @Nullable
    public final Integer getScore() {
        return this.score;
    }

    public final void setScore(@Nullable Integer score) {
        this.score = score;
    }

    // Names SleepNoteMapper uses: timestamp is the note id, title its resource name, body its
    // custom text and rating its sort index
    public final long getId() {
        return this.timestamp;
    }

    public final void setId(long id) {
        this.timestamp = id;
    }

    public final String getText() {
        return this.title;
    }

    public final void setText(String text) {
        this.title = text;
    }

    public final String getIconName() {
        return this.body;
    }

    public final void setIconName(String iconName) {
        this.body = iconName;
    }

    public final int getOrder() {
        return this.rating;
    }

    public final void setOrder(int order) {
        this.rating = order;
    }

    // Names the note statistics use
    public final int getSortOrder() {
        return this.rating;
    }

    public final void setAverageScore(@Nullable Integer score) {
        this.score = score;
    }

    public void writeToParcel(@NotNull Parcel dest, int flags) {
        dest.writeLong(this.timestamp);
        dest.writeString(this.title);
        dest.writeString(this.body);
        dest.writeInt(this.rating);
        // A present score is unboxed; a real score of -1 is written the same way as null, so it
        // reads back as null.
        dest.writeInt(score != null ? score : -1);
    }

    public SleepNote() {
    }

    /**
     * Must read in the order writeToParcel writes: timestamp, title, body, rating, then score.
     */
    public SleepNote(@NotNull Parcel parcelIn) {
        this();
        this.timestamp = parcelIn.readLong();
        this.title = parcelIn.readString();
        this.body = parcelIn.readString();
        this.rating = parcelIn.readInt();
        final int scoreInt = parcelIn.readInt();
        // Example: a written -1 gives null, and a written 42 gives the Integer 42 through
        // autoboxing.
        this.score = scoreInt == -1 ? null : scoreInt;
    }

    public int describeContents() {
        return 0;
    }

    public static final Creator<com.brivirel.gm.data.domain.entity.SleepNote> CREATOR = new Creator<com.brivirel.gm.data.domain.entity.SleepNote>() {

        public com.brivirel.gm.data.domain.entity.SleepNote createFromParcel(@NotNull Parcel parcel) {
            return new com.brivirel.gm.data.domain.entity.SleepNote(parcel);
        }

        public com.brivirel.gm.data.domain.entity.SleepNote[] newArray(int size) {
            return new com.brivirel.gm.data.domain.entity.SleepNote[size];
        }
    };
}
