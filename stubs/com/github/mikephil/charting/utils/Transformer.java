// Stand-in for MPAndroidChart's Transformer (com.github.mikephil.charting.utils): maps chart values to pixels in the content area.
package com.github.mikephil.charting.utils;

public class Transformer {

    private final ViewPortHandler mViewPortHandler;
    private float mXMin;
    private float mYMin;
    private float mScaleX = 1f;
    private float mScaleY = 1f;

    public Transformer(ViewPortHandler viewPortHandler) {
        mViewPortHandler = viewPortHandler;
    }

    /** Fits the value range [xChartMin, xChartMin + deltaX] x [yChartMin, yChartMin + deltaY] to the content area. */
    public void prepareMatrixValuePx(float xChartMin, float deltaX, float deltaY, float yChartMin) {
        mXMin = xChartMin;
        mYMin = yChartMin;
        // A zero range divides by one here, so the scale is the full content size; MPAndroidChart
        // gets an infinite scale from dividing by zero and sets it to zero.
        mScaleX = mViewPortHandler.contentWidth() / (deltaX == 0f ? 1f : deltaX);
        mScaleY = mViewPortHandler.contentHeight() / (deltaY == 0f ? 1f : deltaY);
    }

    /** Turns (x, y) value pairs into pixel pairs in place. */
    public void pointValuesToPixel(float[] pts) {
        // Zoom and pan are ignored here; MPAndroidChart also applies the view port's touch matrix.
        for (int i = 0; i + 1 < pts.length; i += 2) {
            pts[i] = mViewPortHandler.contentLeft() + (pts[i] - mXMin) * mScaleX;
            pts[i + 1] = mViewPortHandler.contentBottom() - (pts[i + 1] - mYMin) * mScaleY;
        }
    }
}
