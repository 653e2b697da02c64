// Stand-in for MPAndroidChart's CombinedChart (com.github.mikephil.charting.charts): a chart View showing bars and lines together, in a set order.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.CombinedData;

public class CombinedChart extends BarLineChartBase<CombinedData> {

    /**
     * Only BAR and LINE; MPAndroidChart's DrawOrder also has BUBBLE, CANDLE and SCATTER.
     */
    public enum DrawOrder {
        BAR, LINE
    }

    private DrawOrder[] mDrawOrder = {DrawOrder.BAR, DrawOrder.LINE};

    public CombinedChart(Context context) {
        super(context, null, 0);
    }

    public CombinedChart(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public CombinedChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Kinds drawn first come out underneath; kinds left out are not drawn. */
    public void setDrawOrder(DrawOrder[] order) {
        if (order != null && order.length > 0) {
            mDrawOrder = order;
        }
    }

    @Override
    protected void drawData(Canvas c) {
        for (DrawOrder kind : mDrawOrder) {
            if (kind == DrawOrder.BAR && mData.getBarData() != null) {
                drawBars(c, mData.getBarData());
            } else if (kind == DrawOrder.LINE && mData.getLineData() != null) {
                drawLines(c, mData.getLineData());
            }
        }
    }
}
