/*
 * ViewFlipper subclass with no added behaviour; the two constructors serve creation in code and
 * inflation from XML.
 */
package com.deb.jump;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ViewFlipper;

/**
 * Slide-show area of the home alarm card (R.id.mBanner). It shows its child views one at a time.
 */
public class Hm_slideShow extends ViewFlipper {

    public Hm_slideShow(Context context) {
        super(context);
    }

    public Hm_slideShow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
