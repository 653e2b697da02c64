// Stand-in for MPAndroidChart's ChartData (com.github.mikephil.charting.data): the data sets a chart shows and their value ranges.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public abstract class ChartData<T extends DataSet<? extends Entry>> {

    protected final List<T> mDataSets = new ArrayList<>();

    protected ChartData(List<T> dataSets) {
        if (dataSets != null) {
            mDataSets.addAll(dataSets);
        }
    }

    public List<T> getDataSets() {
        return mDataSets;
    }

    public int getDataSetCount() {
        return getDataSets().size();
    }

    public int getEntryCount() {
        int count = 0;
        for (T set : getDataSets()) {
            count += set.getEntryCount();
        }
        return count;
    }

    /** Removes every data set. */
    public void clearValues() {
        mDataSets.clear();
    }

    public float getXMin() {
        return range()[0];
    }

    public float getXMax() {
        return range()[1];
    }

    public float getYMin() {
        return range()[2];
    }

    public float getYMax() {
        return range()[3];
    }

    /** xMin, xMax, yMin, yMax over every entry, NaN values skipped; all 0 without entries. */
    private float[] range() {
        float xMin = Float.MAX_VALUE, xMax = -Float.MAX_VALUE;
        float yMin = Float.MAX_VALUE, yMax = -Float.MAX_VALUE;
        boolean any = false;
        for (T set : getDataSets()) {
            for (Entry e : set.getValues()) {
                if (Float.isNaN(e.getX()) || Float.isNaN(e.getY())) {
                    continue;
                }
                any = true;
                xMin = Math.min(xMin, e.getX());
                xMax = Math.max(xMax, e.getX());
                yMin = Math.min(yMin, e.getY());
                yMax = Math.max(yMax, e.getY());
            }
        }
        // Empty data gives zeros here, while MPAndroidChart keeps its ±Float.MAX_VALUE starting
        // values and caches the ranges instead of recomputing them on each call.
        return any ? new float[]{xMin, xMax, yMin, yMax} : new float[]{0f, 0f, 0f, 0f};
    }
}
