// Stand-in for MPAndroidChart's XAxisRenderer (com.github.mikephil.charting.renderer): draws x labels (each through drawLabel), vertical grid lines and the x axis line.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class XAxisRenderer extends AxisRenderer {

    protected final XAxis mXAxis;

    public XAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
        super(viewPortHandler, trans, xAxis);
        mXAxis = xAxis;
    }

    /** Labels go yOffset below the plot (BOTTOM, anchored at their top centre) or above it (TOP). */
    @Override
    public void renderAxisLabels(Canvas c) {
        if (!mXAxis.isEnabled()) {
            return;
        }
        getPaintAxisLabels();
        if (mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM) {
            drawLabels(c, mViewPortHandler.contentBottom() + mXAxis.getYOffset(), MPPointF.getInstance(0.5f, 0f));
        } else {
            drawLabels(c, mViewPortHandler.contentTop() - mXAxis.getYOffset(), MPPointF.getInstance(0.5f, 1f));
        }
    }

    /** Draws the formatted label of every label value whose position falls inside the plot's width. */
    protected void drawLabels(Canvas c, float pos, MPPointF anchor) {
        float[] positions = xPixels();
        for (int i = 0; i < mXAxis.mEntryCount; i++) {
            float x = positions[i * 2];
            if (mViewPortHandler.isInBoundsX(x)) {
                String label = mXAxis.getValueFormatter().getFormattedValue(mXAxis.mEntries[i], mXAxis);
                // The angle is always 0 here; MPAndroidChart passes the x axis' label rotation
                // angle.
                drawLabel(c, label, x, pos, anchor, 0f);
            }
        }
    }

    protected void drawLabel(Canvas c, String formattedLabel, float x, float y, MPPointF anchor, float angleDegrees) {
        Utils.drawXAxisValue(c, formattedLabel, x, y, mAxisLabelPaint, anchor, angleDegrees);
    }

    @Override
    public void renderGridLines(Canvas c) {
        if (!mXAxis.isEnabled() || !mXAxis.isDrawGridLinesEnabled()) {
            return;
        }
        mGridPaint.setColor(mXAxis.getGridColor());
        mGridPaint.setStrokeWidth(mXAxis.getGridLineWidth());
        float[] positions = xPixels();
        for (int i = 0; i < mXAxis.mEntryCount; i++) {
            float x = positions[i * 2];
            if (mViewPortHandler.isInBoundsX(x)) {
                c.drawLine(x, mViewPortHandler.contentTop(), x, mViewPortHandler.contentBottom(), mGridPaint);
            }
        }
    }

    @Override
    public void renderAxisLine(Canvas c) {
        if (!mXAxis.isEnabled() || !mXAxis.isDrawAxisLineEnabled()) {
            return;
        }
        mAxisLinePaint.setColor(mXAxis.getAxisLineColor());
        mAxisLinePaint.setStrokeWidth(mXAxis.getAxisLineWidth());
        float y = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM
                ? mViewPortHandler.contentBottom() : mViewPortHandler.contentTop();
        c.drawLine(mViewPortHandler.contentLeft(), y, mViewPortHandler.contentRight(), y, mAxisLinePaint);
    }

    private float[] xPixels() {
        float[] positions = new float[mXAxis.mEntryCount * 2];
        for (int i = 0; i < mXAxis.mEntryCount; i++) {
            positions[i * 2] = mXAxis.mEntries[i];
        }
        mTrans.pointValuesToPixel(positions);
        return positions;
    }
}
