/*
 * Parcelable no-creative source built from an in-app message: its name is the message's url extra
 * and its attributes are the whole extras map. The parcel constructor and CREATOR restore it
 * through the parent's parcel reading, so it can cross component boundaries.
 */
package com.brivirel.braze;

import android.os.Parcel;
import android.os.Parcelable;

import com.brivirel.android.event.braze.NoCreativeSource;

public class BrazeNoCreativeSource extends NoCreativeSource
{
    public static final Parcelable.Creator<BrazeNoCreativeSource> CREATOR = new Parcelable.Creator<BrazeNoCreativeSource>()
    {
        @Override
        public BrazeNoCreativeSource createFromParcel( Parcel in )
        {
            return new BrazeNoCreativeSource(in);
        }

        @Override
        public BrazeNoCreativeSource[] newArray( int size )
        {
            return new BrazeNoCreativeSource[size];
        }
    };

    protected BrazeNoCreativeSource( Parcel in )
    {
        super(in);
    }

    BrazeNoCreativeSource( com.appboy.models.IInAppMessage message )
    {
        this.sourceName = message.getExtras().get("url");
        this.attributes = message.getExtras();
    }
}
