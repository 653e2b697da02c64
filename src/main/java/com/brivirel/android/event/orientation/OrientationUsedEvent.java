/*
 * Event "Orientation Used" whose Orientation entry is Landscape for ORIENTATION_LANDSCAPE and
 * Portrait for any other value, including undefined. Orientation is also its unique key, giving
 * names like "Orientation Used Portrait".
 */
package com.brivirel.android.event.orientation;

import android.content.res.Configuration;

import com.brivirel.android.event.AppEvent;

class OrientationUsedEvent extends AppEvent {

    OrientationUsedEvent(int orientation){
        super("Orientation Used", "Orientation");
        String orientationName = orientation == Configuration.ORIENTATION_LANDSCAPE ?
                "Landscape" :
                "Portrait";
        mData.putString("Orientation", orientationName);
    }

}
