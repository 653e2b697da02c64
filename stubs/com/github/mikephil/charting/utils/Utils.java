// Stand-in for MPAndroidChart's Utils (com.github.mikephil.charting.utils): dp conversion and label drawing.
package com.github.mikephil.charting.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.DisplayMetrics;

public final class Utils {

    private static DisplayMetrics sMetrics;

    private Utils() {
    }

    /** Called by every chart before it builds its components. */
    public static void init(Context context) {
        sMetrics = context.getResources().getDisplayMetrics();
    }

    public static float convertDpToPixel(float dp) {
        // Before init this stub falls back to the system display density; MPAndroidChart logs an
        // error and returns dp unconverted.
        DisplayMetrics metrics = sMetrics != null ? sMetrics : Resources.getSystem().getDisplayMetrics();
        return dp * metrics.density;
    }

    public static int calcTextWidth(Paint paint, String text) {
        return (int) paint.measureText(text);
    }

    /** Height of one line of text in the paint's current size. */
    public static float getLineHeight(Paint paint) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        return fm.descent - fm.ascent;
    }

    /**
     * Draws text so that the point (x, y) falls at the anchor's fraction of the text's box (0.5, 0 =
     * centred horizontally, top edge at y), rotated by angleDegrees around (x, y). A null text draws
     * nothing.
     */
    public static void drawXAxisValue(Canvas c, String text, float x, float y, Paint paint,
                                      MPPointF anchor, float angleDegrees) {
        if (text == null || c == null) {
            return;
        }
        float ax = anchor != null ? anchor.x : 0f;
        float ay = anchor != null ? anchor.y : 0f;
        Paint.Align oldAlign = paint.getTextAlign();
        paint.setTextAlign(Paint.Align.LEFT);
        Paint.FontMetrics fm = paint.getFontMetrics();
        float left = x - paint.measureText(text) * ax;
        float baseline = y - (fm.descent - fm.ascent) * ay - fm.ascent;
        if (angleDegrees != 0f) {
            c.save();
            c.rotate(angleDegrees, x, y);
            c.drawText(text, left, baseline, paint);
            c.restore();
        } else {
            c.drawText(text, left, baseline, paint);
        }
        paint.setTextAlign(oldAlign);
    }
}
