/*
 * Sets up the slide show once, in the constructor, based on how many children it has at that
 * moment.
 */
package com.deb.jump;

import android.content.Context;
import android.view.View;

/**
 * Drives the slide show of the home alarm card: with several slides it flips through them,
 * without any it hides the area.
 */
public class BannerView {

    private static final int FLIP_INTERVAL_MILLIS = 5000;

    public BannerView(Context context, Hm_slideShow slideShow) {
        // A null view is ignored.
        if (slideShow == null) {
            return;
        }
        if (slideShow.getChildCount() == 0) {
            slideShow.setVisibility(View.GONE);
        } else if (slideShow.getChildCount() > 1) {
            slideShow.setFlipInterval(FLIP_INTERVAL_MILLIS);
            slideShow.startFlipping();
        }
    }
}
