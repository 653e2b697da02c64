/*
 * Parcelable no-creative source for a tapped push notification, named by the notification's uri
 * with an empty attribute map. The parcel constructor and CREATOR let it be rebuilt through the
 * parent's parcel handling when passed between components.
 */
package com.brivirel.braze;

import android.os.Parcel;
import android.os.Parcelable;

import com.brivirel.android.event.braze.NoCreativeSource;

import java.util.HashMap;

public class BrazePushNoCreativeSource extends NoCreativeSource
{
    public static final Parcelable.Creator<BrazePushNoCreativeSource> CREATOR = new Parcelable.Creator<BrazePushNoCreativeSource>()
    {
        @Override
        public BrazePushNoCreativeSource createFromParcel( Parcel in )
        {
            return new BrazePushNoCreativeSource(in);
        }

        @Override
        public BrazePushNoCreativeSource[] newArray( int size )
        {
            return new BrazePushNoCreativeSource[size];
        }
    };

    protected BrazePushNoCreativeSource( Parcel in )
    {
        super(in);
    }

    BrazePushNoCreativeSource( String uri )
    {
        this.sourceName = uri;
        // A push carries no extras here, so attributes start as an empty map rather than null.
        this.attributes = new HashMap<>();
    }
}
