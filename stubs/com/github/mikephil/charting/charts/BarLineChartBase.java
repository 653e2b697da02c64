// Stand-in for MPAndroidChart's BarLineChartBase (com.github.mikephil.charting.charts): a plain View that holds chart data and draws axes, bars and lines with Canvas.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.renderer.YAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;
import java.util.List;

/**
 * Every data set is plotted against the left axis. The ranges, label positions and plot area are
 * worked out on each draw, so axis limits set after setData still apply. No touch gestures,
 * animation, zoom or highlighting.
 */
public abstract class BarLineChartBase<T extends ChartData<? extends DataSet<? extends Entry>>> extends View {

    protected T mData;

    /**
     * Set up for configuration only: nothing here draws the description or the legend or leaves
     * room for them, while the library draws both by default.
     */
    protected final Description mDescription;
    protected final Legend mLegend;
    protected final XAxis mXAxis;
    protected final YAxis mAxisLeft;
    protected final YAxis mAxisRight;

    protected final ViewPortHandler mViewPortHandler = new ViewPortHandler();
    protected final Transformer mLeftAxisTransformer = new Transformer(mViewPortHandler);
    protected final Transformer mRightAxisTransformer = new Transformer(mViewPortHandler);
    protected XAxisRenderer mXAxisRenderer;
    protected final YAxisRenderer mAxisRendererLeft;
    protected final YAxisRenderer mAxisRendererRight;

    private boolean mDrawGridBackground = false;
    private boolean mTouchEnabled = true;
    private boolean mCustomViewPortEnabled = false;
    private final float[] mCustomOffsets = new float[4];
    private float mExtraBottomOffset = 0f;
    private final float mMinOffset;

    private final Paint mGridBackgroundPaint = new Paint();
    private final Paint mRenderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mValuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Always one decimal place; the library's default formatter picks its number of decimals from
     * the size of the data's values.
     */
    private final DecimalFormat mValueFormat = new DecimalFormat("###,###,##0.0");

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        Utils.init(context);
        mDescription = new Description();
        mLegend = new Legend();
        mXAxis = new XAxis();
        mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
        mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
        mXAxisRenderer = new XAxisRenderer(mViewPortHandler, mXAxis, mLeftAxisTransformer);
        mAxisRendererLeft = new YAxisRenderer(mViewPortHandler, mAxisLeft, mLeftAxisTransformer);
        mAxisRendererRight = new YAxisRenderer(mViewPortHandler, mAxisRight, mRightAxisTransformer);
        mMinOffset = Utils.convertDpToPixel(15f);
        mGridBackgroundPaint.setColor(Color.rgb(240, 240, 240));
        mValuePaint.setTextAlign(Paint.Align.CENTER);
        mValuePaint.setTextSize(Utils.convertDpToPixel(9f));
        mValuePaint.setColor(Color.BLACK);
    }

    public T getData() {
        return mData;
    }

    /** Replaces the shown data and redraws. */
    public void setData(T data) {
        mData = data;
        invalidate();
    }

    public Description getDescription() {
        return mDescription;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public ViewPortHandler getViewPortHandler() {
        return mViewPortHandler;
    }

    public Transformer getTransformer(YAxis.AxisDependency which) {
        return which == YAxis.AxisDependency.RIGHT ? mRightAxisTransformer : mLeftAxisTransformer;
    }

    /** The renderer whose drawLabel draws each x label. */
    public void setXAxisRenderer(XAxisRenderer xAxisRenderer) {
        mXAxisRenderer = xAxisRenderer;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    /** Stored only: this stand-in has no touch gestures. */
    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    /** Fixed plot-area offsets in pixels; the automatic ones (axis labels, extra offset) are then not used. */
    public void setViewPortOffsets(float left, float top, float right, float bottom) {
        mCustomViewPortEnabled = true;
        mCustomOffsets[0] = left;
        mCustomOffsets[1] = top;
        mCustomOffsets[2] = right;
        mCustomOffsets[3] = bottom;
        invalidate();
    }

    /** Extra space under the plot, in dp. */
    public void setExtraBottomOffset(float offset) {
        mExtraBottomOffset = Utils.convertDpToPixel(offset);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mViewPortHandler.setChartDimens(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Draws nothing when there are no entries, where the library shows its no-data text
        // instead.
        if (mData == null || mData.getEntryCount() == 0) {
            return;
        }
        calcMinMax();
        mXAxisRenderer.computeAxis(mXAxis.getAxisMinimum(), mXAxis.getAxisMaximum());
        mAxisRendererLeft.computeAxis(mAxisLeft.getAxisMinimum(), mAxisLeft.getAxisMaximum());
        mAxisRendererRight.computeAxis(mAxisRight.getAxisMinimum(), mAxisRight.getAxisMaximum());
        calculateOffsets();
        mLeftAxisTransformer.prepareMatrixValuePx(mXAxis.getAxisMinimum(), mXAxis.getAxisRange(),
                mAxisLeft.getAxisRange(), mAxisLeft.getAxisMinimum());
        mRightAxisTransformer.prepareMatrixValuePx(mXAxis.getAxisMinimum(), mXAxis.getAxisRange(),
                mAxisRight.getAxisRange(), mAxisRight.getAxisMinimum());

        RectF content = mViewPortHandler.getContentRect();
        if (mDrawGridBackground) {
            canvas.drawRect(content, mGridBackgroundPaint);
        }
        mXAxisRenderer.renderGridLines(canvas);
        mAxisRendererLeft.renderGridLines(canvas);
        mAxisRendererRight.renderGridLines(canvas);
        mXAxisRenderer.renderAxisLine(canvas);
        mAxisRendererLeft.renderAxisLine(canvas);
        mAxisRendererRight.renderAxisLine(canvas);

        int save = canvas.save();
        canvas.clipRect(content);
        drawData(canvas);
        canvas.restoreToCount(save);

        drawValuesAndIcons(canvas);
        mXAxisRenderer.renderAxisLabels(canvas);
        mAxisRendererLeft.renderAxisLabels(canvas);
        mAxisRendererRight.renderAxisLabels(canvas);
    }

    /** Sets each axis' range from the data, keeping limits the caller fixed. */
    protected void calcMinMax() {
        mXAxis.calculate(mData.getXMin(), mData.getXMax());
        mAxisLeft.calculate(mData.getYMin(), mData.getYMax());
        mAxisRight.calculate(mData.getYMin(), mData.getYMax());
    }

    /** Plot area: room for enabled axis labels plus the extra bottom offset, at least 15dp a side. */
    private void calculateOffsets() {
        mViewPortHandler.setChartDimens(getWidth(), getHeight());
        if (mCustomViewPortEnabled) {
            mViewPortHandler.restrainViewPort(mCustomOffsets[0], mCustomOffsets[1], mCustomOffsets[2], mCustomOffsets[3]);
            return;
        }
        float left = 0f, top = 0f, right = 0f, bottom = 0f;
        if (mAxisLeft.isEnabled()) {
            left += mAxisLeft.getRequiredWidthSpace(mAxisRendererLeft.getPaintAxisLabels());
        }
        if (mAxisRight.isEnabled()) {
            right += mAxisRight.getRequiredWidthSpace(mAxisRendererRight.getPaintAxisLabels());
        }
        if (mXAxis.isEnabled()) {
            float height = Utils.getLineHeight(mXAxisRenderer.getPaintAxisLabels()) + mXAxis.getYOffset();
            if (mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM) {
                bottom += height;
            } else {
                top += height;
            }
        }
        bottom += mExtraBottomOffset;
        mViewPortHandler.restrainViewPort(Math.max(mMinOffset, left), Math.max(mMinOffset, top),
                Math.max(mMinOffset, right), Math.max(mMinOffset, bottom));
    }

    /** Draws the data inside the plot area (clipped to it). */
    protected void drawData(Canvas c) {
        if (mData instanceof BarData) {
            drawBars(c, (BarData) mData);
        } else if (mData instanceof LineData) {
            drawLines(c, (LineData) mData);
        }
    }

    /** Bars of barWidth centred on x, from 0 up to y; stacked bars one rectangle per segment, coloured by segment. */
    protected void drawBars(Canvas c, BarData data) {
        float half = data.getBarWidth() / 2f;
        mRenderPaint.setStyle(Paint.Style.FILL);
        for (BarDataSet set : data.getDataSets()) {
            List<BarEntry> values = set.getValues();
            for (int i = 0; i < values.size(); i++) {
                BarEntry e = values.get(i);
                float[] stack = e.getYVals();
                if (stack == null) {
                    drawBar(c, e.getX(), 0f, e.getY(), half, set.getColor(i));
                } else {
                    // Negative segments continue from the running sum, so a stack of {5, -2} draws
                    // 0..5 and then 5..3; the library stacks negatives downward from zero, giving
                    // 0..5 and -2..0.
                    float base = 0f;
                    for (int k = 0; k < stack.length; k++) {
                        drawBar(c, e.getX(), base, base + stack[k], half, set.getColor(k));
                        base += stack[k];
                    }
                }
            }
        }
    }

    private void drawBar(Canvas c, float x, float from, float to, float half, int color) {
        if (Float.isNaN(x) || Float.isNaN(from) || Float.isNaN(to)) {
            return;
        }
        float[] pts = {x - half, to, x + half, from};
        mLeftAxisTransformer.pointValuesToPixel(pts);
        RectF rect = new RectF(pts[0], pts[1], pts[2], pts[3]);
        rect.sort();
        mRenderPaint.setColor(color);
        c.drawRect(rect, mRenderPaint);
    }

    /** Each set as a line through its points in order (a point with NaN y breaks the line), then its circles. */
    protected void drawLines(Canvas c, LineData data) {
        for (LineDataSet set : data.getDataSets()) {
            List<Entry> values = set.getValues();
            float[] pts = toPixels(values);
            mRenderPaint.setColor(set.getColor());
            mRenderPaint.setStrokeWidth(set.getLineWidth());
            int start = 0;
            while (start < values.size()) {
                while (start < values.size() && isNaN(values.get(start))) {
                    start++;
                }
                int end = start;
                while (end < values.size() && !isNaN(values.get(end))) {
                    end++;
                }
                if (end - start > 1) {
                    Path path = linePath(pts, start, end, set.getMode() == LineDataSet.Mode.CUBIC_BEZIER);
                    if (set.isDrawFilledEnabled()) {
                        Path fill = new Path(path);
                        // Always fills down to the plot's bottom edge in the line colour; the
                        // library's default fill uses its own default fill colour and stops at
                        // zero when the set has both positive and negative values.
                        fill.lineTo(pts[(end - 1) * 2], mViewPortHandler.contentBottom());
                        fill.lineTo(pts[start * 2], mViewPortHandler.contentBottom());
                        fill.close();
                        mRenderPaint.setStyle(Paint.Style.FILL);
                        mRenderPaint.setAlpha(85);
                        c.drawPath(fill, mRenderPaint);
                        mRenderPaint.setColor(set.getColor());
                    }
                    mRenderPaint.setStyle(Paint.Style.STROKE);
                    c.drawPath(path, mRenderPaint);
                }
                start = end;
            }
            if (set.isDrawCirclesEnabled()) {
                mRenderPaint.setStyle(Paint.Style.FILL);
                float radius = set.getCircleRadius();
                for (int i = 0; i < values.size(); i++) {
                    if (isNaN(values.get(i))) {
                        continue;
                    }
                    mRenderPaint.setColor(set.getCircleColor());
                    c.drawCircle(pts[i * 2], pts[i * 2 + 1], radius, mRenderPaint);
                    if (set.isDrawCircleHoleEnabled()) {
                        mRenderPaint.setColor(Color.WHITE);
                        c.drawCircle(pts[i * 2], pts[i * 2 + 1], radius / 2f, mRenderPaint);
                    }
                }
            }
        }
    }

    /** Straight segments, or for cubic mode smooth curves whose control points follow the neighbouring points. */
    private static Path linePath(float[] pts, int start, int end, boolean cubic) {
        Path path = new Path();
        path.moveTo(pts[start * 2], pts[start * 2 + 1]);
        for (int j = start + 1; j < end; j++) {
            float curX = pts[j * 2], curY = pts[j * 2 + 1];
            if (!cubic) {
                path.lineTo(curX, curY);
                continue;
            }
            int pp = Math.max(j - 2, start), p = j - 1, n = Math.min(j + 1, end - 1);
            float intensity = 0.2f;
            float c1x = pts[p * 2] + (curX - pts[pp * 2]) * intensity;
            float c1y = pts[p * 2 + 1] + (curY - pts[pp * 2 + 1]) * intensity;
            float c2x = curX - (pts[n * 2] - pts[p * 2]) * intensity;
            float c2y = curY - (pts[n * 2 + 1] - pts[p * 2 + 1]) * intensity;
            path.cubicTo(c1x, c1y, c2x, c2y, curX, curY);
        }
        return path;
    }

    /** Value texts above points/bars and entry icons centred on them, for sets that enable them. */
    private void drawValuesAndIcons(Canvas c) {
        RectF content = mViewPortHandler.getContentRect();
        float gap = Utils.convertDpToPixel(5f);
        for (DataSet<? extends Entry> set : mData.getDataSets()) {
            List<? extends Entry> values = set.getValues();
            float[] pts = toPixels(values);
            for (int i = 0; i < values.size(); i++) {
                Entry e = values.get(i);
                float x = pts[i * 2], y = pts[i * 2 + 1];
                if (isNaN(e) || !mViewPortHandler.isInBoundsX(x) || y < content.top - 1f || y > content.bottom + 1f) {
                    continue;
                }
                // Values are drawn however many entries there are; the library stops drawing them
                // once the entry count reaches its maximum visible count.
                if (set.isDrawValuesEnabled()) {
                    // Always black at the fixed 9dp size; the library takes the value colour and
                    // text size from each set.
                    mValuePaint.setColor(Color.BLACK);
                    c.drawText(mValueFormat.format(e.getY()), x, y - gap, mValuePaint);
                }
                Drawable icon = e.getIcon();
                if (set.isDrawIconsEnabled() && icon != null) {
                    int w = icon.getIntrinsicWidth(), h = icon.getIntrinsicHeight();
                    int save = c.save();
                    if (w > 0 && h > 0) {
                        icon.setBounds(0, 0, w, h);
                        c.translate(x - w / 2f, y - h / 2f);
                    } else {
                        c.translate(x, y);
                    }
                    icon.draw(c);
                    c.restoreToCount(save);
                }
            }
        }
    }

    private float[] toPixels(List<? extends Entry> values) {
        float[] pts = new float[values.size() * 2];
        for (int i = 0; i < values.size(); i++) {
            pts[i * 2] = values.get(i).getX();
            pts[i * 2 + 1] = values.get(i).getY();
        }
        mLeftAxisTransformer.pointValuesToPixel(pts);
        return pts;
    }

    private static boolean isNaN(Entry e) {
        return Float.isNaN(e.getX()) || Float.isNaN(e.getY());
    }
}
