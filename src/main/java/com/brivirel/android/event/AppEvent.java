/*
 * Base class for analytics events. Each event has a name, an optional data key that makes its name
 * unique, and a Bundle of data that subclasses fill in their constructors. Callers chain attach
 * calls to merge in more data, then pass the event to an EventReceiver with register.
 */
package com.brivirel.android.event;

import android.os.Bundle;

public abstract class AppEvent {
    protected static final String DEFAULT = "Default";
    protected static final String OTHER = "Other";
    /**
     * Protected so subclass constructors can fill it directly. getData returns this same Bundle,
     * so callers who change it change the event.
     */
    protected Bundle mData;
    private String mName;
    private String mUniqueParam;

    public AppEvent(String name) {
        this(name, null);
    }

    /**
     * uniqueParam is a key into mData, not a value; getUniqueName looks it up later.
     */
    public AppEvent(String name, String uniqueParam) {
        mName = name;
        mUniqueParam = uniqueParam;
        mData = new Bundle();
    }

    public AppEvent attach(AppEvent event) {
        if (event.hasData()) {
            Bundle bundle = event.getData();
            for (String key : bundle.keySet()) {
                // Each value is copied as text through String.valueOf, so a non-string value
                // becomes its string form and a null becomes "null". Keys that are already present
                // are overwritten.
                mData.putString(key, String.valueOf(bundle.get(key)));
            }
        }
        return this;
    }

    public AppEvent attach(String key, String value) {
        mData.putString(key, value);
        return this;
    }

    public Bundle getData() {
        return mData;
    }

    public String getName() {
        return mName;
    }

    public String getUniqueName() {
        if (mUniqueParam == null) {
            return getName();
        }

        // Appends the stored value for the key. For example, "Orientation Used" with
        // Orientation=Landscape gives "Orientation Used Landscape". If the key was never put,
        // getString returns null and the text ends in "null".
        return mName + " " + mData.getString(mUniqueParam);
    }

    public boolean hasData() {
        return mData.size() > 0;
    }

    /**
     * Skips null so the key stays absent rather than being mapped to null.
     */
    protected void putNullableString(String key, String value) {
        if (value != null) {
            mData.putString(key, value);
        }
    }

    public void register(EventReceiver receiver) {
        receiver.onAppEvent(this);
    }

    @Override
    public String toString() {
        return "AppEvent{" +
                "mName='" + mName + '\'' +
                ", mData=" + mData +
                '}';
    }
}
