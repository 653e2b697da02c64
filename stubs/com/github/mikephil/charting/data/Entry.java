// Stand-in for MPAndroidChart's Entry (com.github.mikephil.charting.data): one (x, y) point, with an optional icon.
package com.github.mikephil.charting.data;

import android.graphics.drawable.Drawable;

public class Entry {

    /**
     * Fixed once built; MPAndroidChart's Entry also has setX and setY.
     */
    private final float x;
    private final float y;
    private Drawable mIcon;

    public Entry(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public Drawable getIcon() {
        return mIcon;
    }

    /** Drawn centred on the point when the data set draws icons. */
    public void setIcon(Drawable icon) {
        mIcon = icon;
    }
}
