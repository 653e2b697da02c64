/*
 * Carries a creative name and a string map of extra attributes, built from a NoCreativeSource or
 * read back from a Parcel, and announces itself in-process through LocalBroadcastManager.
 * writeToParcel and the Parcel constructor must keep the same order (name, entry count, then key
 * and value alternating) so that an instance put into an Intent extra by broadcastEvent can be
 * rebuilt by whoever receives it.
 */
package com.brivirel.braze.nocreative;

import android.app.Application;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.brivirel.android.BrivirelSdk;
import com.brivirel.android.ApplicationHolder;
import com.brivirel.android.event.braze.BrazePremiumScreenShownEvent;
import com.brivirel.android.event.braze.NoCreativeSource;

import java.util.HashMap;
import java.util.Map;

public class NoCreative implements Parcelable {

    /**
     * Parcelable factory the framework uses to rebuild instances, for example when a receiver
     * reads the extra_no_creative extra from the broadcast Intent.
     */
    public static final Creator<NoCreative> CREATOR = new Creator<NoCreative>() {
        @Override
        public NoCreative createFromParcel(Parcel in) {
            return new NoCreative(in);
        }

        @Override
        public NoCreative[] newArray(int size) {
            return new NoCreative[size];
        }
    };

    private String creativeName;
    private Map<String, String> extras;

    /**
     * Reads fields in exactly the order writeToParcel wrote them; a count of 2 means two key/value
     * string pairs follow. Passing the count to HashMap only sets its initial capacity.
     */
    protected NoCreative(Parcel in) {
        creativeName = in.readString();
        int extrasSize = in.readInt();
        extras = new HashMap<>(extrasSize);
        for (int i = 0; i < extrasSize; i++) {
            extras.put(in.readString(), in.readString());
        }
    }

    public NoCreative(NoCreativeSource source) {
        creativeName = source.getSourceName();
        // Stores whatever map getAttributes returns and getExtras hands out that same reference;
        // writeToParcel calls size() on it, so it must not be null.
        extras = source.getAttributes();
    }

    public Map<String, String> getExtras() {
        return extras;
    }

    /**
     * Sends a local broadcast with this object attached under extra_no_creative. "close" uses the
     * close action, while "impression" and any other string use the impression action and also log
     * a BrazePremiumScreenShownEvent. A null argument throws NullPointerException from the string
     * switch.
     */
    public void broadcastEvent(String impression) {
        Application application = ApplicationHolder.INSTANCE.getApplication();
        Intent localIntent;
        switch (impression) {
            case "close":
                localIntent = new Intent("com.brivirel.braze.nocreative.ACTION_NC_CLOSE");
                localIntent.putExtra("extra_no_creative", this);
                androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(application.getApplicationContext()).sendBroadcast(localIntent);
                break;
            case "impression":

            default:
                localIntent = new Intent("com.brivirel.braze.nocreative.ACTION_NC_IMPRESSION");
                localIntent.putExtra("extra_no_creative", this);
                androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(application.getApplicationContext()).sendBroadcast(localIntent);

                BrivirelSdk.logEvent(new BrazePremiumScreenShownEvent());
        }
    }

    public String getCreativeName() {
        return creativeName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(creativeName);
        dest.writeInt(extras.size());
        for (Map.Entry<String, String> stringStringEntry : extras.entrySet()) {
            dest.writeString(stringStringEntry.getKey());
            dest.writeString(stringStringEntry.getValue());
        }
    }
}
