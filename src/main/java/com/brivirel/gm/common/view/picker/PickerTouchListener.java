/*
 * Touch listener that returns false for every event, leaving each touch to the view's own
 * handling.
 */
package com.brivirel.gm.common.view.picker;

import android.view.MotionEvent;
import android.view.View;

/**
 * Custom touch listener for pickers.
 *
 */

class PickerTouchListener implements View.OnTouchListener {

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return false;
    }
}
