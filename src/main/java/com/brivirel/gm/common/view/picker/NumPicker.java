/*
 * Draws a wrap-around vertical picker of evenly stepped integers, with visibleCount rows that
 * shrink, fade and bunch together away from the centre row. Drags, flings and taps all move a
 * single pixel offset, scrollOffset, through scrollBy. scrollBy wraps that offset around the full
 * cycle and calls updateItems, which recomputes the selected index and each row's label, scale,
 * alpha and position. onDraw only paints those precomputed rows. Every gesture ends in
 * snapToNearest, which aligns the offset to a whole row; the value-changed listener fires once
 * motion settles. updateItems does nothing until the view has a measured height.
 */
package com.brivirel.gm.common.view.picker;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import app.resources.ids.Styleable;
import com.brivirel.gm.common.view.DimenUtils;
import com.cxinc.app.sxv3.R;

/**
 * View implementation of a picker, similar to the {@link android.widget.NumberPicker}.
 *
 */
public class NumPicker extends View {

    /**
     * Called from updateItems on every recomputation, so it fires for each scroll frame, including
     * values passed mid-drag.
     */
    public interface OnValueScrolledListener {
        void onValueScrolled(int newVal);
    }

    /**
     * Called only when scrolling settles on a row whose index differs from the last one reported.
     */
    public interface OnValueChangedListener {
        void onValueChanged(int newVal);
    }

    /**
     * One drawn row; x and y are already divided by the scale, because onDraw scales the canvas
     * about its origin before drawing at them.
     */
    private static class PickerItem {
        public String text;
        public float x;
        public float y;
        public int alpha;
        public float scaleX;
        public float scaleY;
        public int index;
    }

    private VelocityTracker velocityTracker;
    private Paint mPaint;
    private float contentHeight;
    /**
     * Pixel height of a "0" glyph, used as the row pitch: one row of scrolling equals textHeight
     * pixels of scrollOffset.
     */
    private int textHeight;
    private int minValue = 0;
    private int maxValue = 60;
    private int step;
    private int minFlingVelocity;
    private int maxFlingVelocity;
    private int touchSlop;
    // 0 - idle, 1 - dragging, 2 - flinging
    private int scrollState = 0;
    private float downY;
    private float lastTouchY;
    private int visibleCount = 5;
    private int selectedIndex;
    /**
     * Scroll position in pixels from the first item, kept within [0, textHeight * itemCount) by
     * scrollBy so the list wraps.
     */
    private int scrollOffset;
    private int itemCount;
    /**
     * Index last passed to valueChangedListener; starting at -1 makes the first settled value
     * always reported.
     */
    private int notifiedIndex = -1;
    private Scroller snapScroller;
    private Scroller flingScroller;
    /**
     * Last Y read from the running Scroller; computeScroll applies only the difference, and zero
     * means the next frame takes the scroller's start Y.
     */
    private int lastFlingY;
    private PickerItem[] items = new PickerItem[visibleCount];
    /**
     * Label strings by item index; applyRange clears it because a new range changes the value at
     * each index.
     */
    private SparseArray<String> labelCache = new SparseArray<>();
    private OnValueChangedListener valueChangedListener;
    private OnValueScrolledListener valueScrolledListener;

    public NumPicker(Context context) {
        this(context, null);
    }

    public NumPicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NumPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        Resources res = getResources();
        // Only attribute index 0 is read, as the text size; without it the size is 0 until
        // setTextSize is called.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, Styleable.Picker, defStyleAttr, 0);
        float defaultSize = typedArray.getDimension(0, 0);
        typedArray.recycle();

        mPaint = new Paint();
        mPaint.setTextSize(defaultSize);
        mPaint.setColor(res.getColor(R.color.pickerTextColor));
        mPaint.setAntiAlias(true);
        mPaint.setTypeface(Typeface.create(res.getString(R.string.font_roboto_light), Typeface.NORMAL));
        mPaint.setTextAlign(Paint.Align.CENTER);

        measureTextHeight();

        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity() / 8;
        // Default range 0 to 60 in steps of 5 gives 60 / 5 + 1 = 13 items.
        applyRange(0, 60, 5);

        snapScroller = new Scroller(getContext(), new DecelerateInterpolator(2.5f));
        flingScroller = new Scroller(getContext(), null, true);
    }

    private void setScrollState(int scrollState) {
        this.scrollState = scrollState;
    }

    /**
     * Moves one row with a 300 ms startScroll on flingScroller, so when it ends onScrollerFinished
     * snaps and reports the value; forward raises scrollOffset, moving to the next value.
     */
    private void scrollOneItem(boolean forward) {
        lastFlingY = 0;
        int dy = forward ? textHeight : -textHeight;
        flingScroller.startScroll(0, 0, 0, dy, 300);
        invalidate();
    }

    @Override
    public void computeScroll() {
        super.computeScroll();

        // snapScroller takes priority; flingScroller is advanced only when no snap is running.
        Scroller scroller = snapScroller;
        if (scroller.isFinished()) {
            scroller = flingScroller;
            if (scroller.isFinished()) {
                return;
            }
        }
        scroller.computeScrollOffset();
        int currY = scroller.getCurrY();
        if (lastFlingY == 0) {
            lastFlingY = scroller.getStartY();
        }
        // Applies only the change since the last frame; for a fling starting at Integer.MAX_VALUE
        // the first delta is zero because lastFlingY has just taken the start Y.
        scrollBy(0, currY - lastFlingY);
        lastFlingY = currY;
        if (scroller.isFinished()) {
            onScrollerFinished(scroller);
        } else {
            invalidate();
        }
    }

    @Override
    public int getBaseline() {
        // Reporting the bottom of the centre row as baseline lets baseline-aligned layouts line
        // neighbouring text up with the selected value.
        return getSelectorBottom();
    }

    public int getSelectedValue() {
        return valueAt(selectedIndex);
    }

    public int getSelectorBottom() {
        int h = getMeasuredHeight();
        return h / 2 + textHeight / 2;
    }

    /**
     * Jumps to an exact row with no animation and no value-changed callback; if the view is
     * unmeasured, updateItems returns early and selectedIndex keeps its old value.
     */
    public void setPosition(int pos) {
        if (pos == selectedIndex) {
            return;
        }
        scrollOffset = pos * textHeight;
        updateItems();
        invalidate();
    }

   public void setValue(int val) {
        if (val >= minValue && val <= maxValue) {
            // Integer division rounds down to a step: with min 0 and step 5, value 7 selects
            // position 1, which shows 5.
            setPosition((val - minValue) / step);
        }
    }

    public void setOnValueChangedListener(OnValueChangedListener listener) {
        valueChangedListener = listener;
    }

    public void setOnValueScrolledListener(OnValueScrolledListener listener) {
        valueScrolledListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < items.length; i++) {
            PickerItem item = items[i];
            if (item != null) {
                mPaint.setAlpha(item.alpha);
                canvas.save();
                canvas.scale(item.scaleX, item.scaleY);
                canvas.drawText(item.text, item.x, item.y, mPaint);
                canvas.restore();
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width fits the wider of the two-digit labels for minValue and maxValue; height fits
        // visibleCount rows plus padding.
        int minWidth = (int) Math.max(mPaint.measureText(formatTwoDigits(minValue)), mPaint.measureText(formatTwoDigits(maxValue)));
        minWidth += getPaddingLeft() + getPaddingRight();
        int minHeight = textHeight * visibleCount + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(DimenUtils.resolveSize(widthMeasureSpec, minWidth), DimenUtils.resolveSize(heightMeasureSpec, minHeight));
        contentHeight = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Needed because updateItems does nothing until a measured height exists.
        updateItems();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }

        velocityTracker.addMovement(event);

        float y = event.getY();

        switch (event.getAction()) {

            // A touch down stops any fling or snap at once, leaving the offset where it is.
            case MotionEvent.ACTION_DOWN:
                downY = y;
                if (!snapScroller.isFinished()) {
                    snapScroller.forceFinished(true);
                }
                if (!flingScroller.isFinished()) {
                    flingScroller.forceFinished(true);
                }
                if (scrollState != 0) {
                    setScrollState(0);
                }
                break;

            case MotionEvent.ACTION_MOVE:
                // Dragging starts only after the finger travels touchSlop from downY; moves then
                // scroll by the change since the previous event, so moving up raises scrollOffset.
                if (scrollState != 1) {
                    if (Math.abs(y - downY) >= touchSlop) {
                        setScrollState(1);
                    }
                }
                if (scrollState == 1) {
                    scrollBy(0, (int) (lastTouchY - y));
                }
                lastTouchY = event.getY();
                return true;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                VelocityTracker tracker = velocityTracker;
                tracker.computeCurrentVelocity(1000, maxFlingVelocity);
                int initialVelocity = (int) tracker.getYVelocity();

                // A fast release flings; otherwise a short, nearly still touch is tried as a tap
                // above or below centre, and anything else snaps to the nearest row.
                if (Math.abs(initialVelocity) > minFlingVelocity) {
                    fling(initialVelocity);
                    setScrollState(2);
                } else {
                    if (Math.abs(y - downY) < touchSlop && event.getEventTime() - event.getDownTime() < ViewConfiguration.getTapTimeout()) {
                        if (!handleTap(y)) {
                            snapToNearest();
                        }
                    } else {
                        snapToNearest();
                    }
                    setScrollState(0);
                }

                velocityTracker.recycle();
                velocityTracker = null;
                break;
        }
        lastTouchY = event.getY();
        return true;
    }

    /**
     * Example with height 200, textHeight 20 and five rows: topOffset is 50, so 50 < y < 100
     * scrolls back one row, 110 < y < 150 scrolls forward, and any other y returns false.
     */
    private boolean handleTap(float y) {
        int h = getMeasuredHeight();
        float topOffset = (h - visibleCount * textHeight) / 2f;
        if (y > topOffset && y < textHeight * visibleCount / 2 + topOffset) {
            scrollOneItem(false);
            return true;
        }
        if (y > (visibleCount / 2 + 1) * textHeight + topOffset && y < topOffset + textHeight * visibleCount) {
            scrollOneItem(true);
            return true;
        }
        return false;
    }

    /**
     * Rounds to the nearest row: with textHeight 20, offset 47 has remainder 7 and animates back
     * to 40 over 800 ms, while 53 has remainder 13, above 10, and goes to 60. An aligned offset
     * reports at once.
     */
    private void snapToNearest() {
        int scrollY = scrollOffset;
        int remainder = scrollY % textHeight;
        if (remainder != 0) {
            int delta = Math.abs(remainder);
            boolean sign = (delta > textHeight / 2);
            int destY;
            if (sign) {
                destY = scrollY + (textHeight - remainder);
            } else {
                destY = scrollY - remainder;
            }
            lastFlingY = 0;
            snapScroller.startScroll(0, 0, 0, destY - scrollY, 800);
            invalidate();
        } else {
            notifyValueChanged();
        }
    }

    /**
     * An upward release (negative velocity) starts at 0 and rises, a downward one starts at
     * Integer.MAX_VALUE and falls, so the differences computeScroll feeds to scrollBy stay within
     * the 0 to Integer.MAX_VALUE bounds.
     */
    private void fling(int velocityY) {
        lastFlingY = 0;
        if (velocityY < 0) {
            flingScroller.fling(0, 0, 0, -velocityY, 0, 0, 0, Integer.MAX_VALUE);
        } else {
            flingScroller.fling(0, Integer.MAX_VALUE, 0, -velocityY, 0, 0, 0, Integer.MAX_VALUE);
        }
        invalidate();
    }

    /**
     * A finished fling is followed by a snap, which reports when it ends; a finished snap reports
     * directly.
     */
    private void onScrollerFinished(Scroller scroller) {
        if (scroller == flingScroller) {
            snapToNearest();
        } else {
            notifyValueChanged();
        }
        setScrollState(0);
    }

    /**
     * Replaces View scrolling: x is ignored and only scrollOffset changes. With textHeight 20 and
     * 13 items maxScroll is 260, so an offset of -5 becomes 255.
     */
    @Override
    public void scrollBy(int x, int y) {
        scrollOffset += y;
        final int maxScroll = textHeight * itemCount;
        if (scrollOffset < 0) {
            scrollOffset += maxScroll;
        } else if (scrollOffset >= maxScroll) {
            scrollOffset -= maxScroll;
        }
        updateItems();
        invalidate();
    }

    /**
     * Opacity by distance in rows: 1 at the centre, 0.15 one row away, then two thirds of that per
     * further row, giving alpha 255, about 38, then 25.
     */
    private double falloff(float x) {
        float scale = 0.15f;
        if (x <= 1) {
            return Math.pow(scale, x);
        } else {
            return scale * Math.pow(0.6666666f, x - 1);
        }
    }

    private void measureTextHeight() {
        Rect r = new Rect();
        mPaint.getTextBounds("0", 0, 1, r);
        textHeight = r.height();
    }

    /**
     * Sine of a normalised row position; fx of ±1 gives about ±0.78, pulling outer rows closer
     * together.
     */
    private float wave(float x) {
        return (float) Math.sin(x * Math.PI / 3.5);
    }

    /**
     * Repeated snaps onto the same row stay silent because the index is compared with the last one
     * reported.
     */
    private void notifyValueChanged() {
        if (notifiedIndex != selectedIndex) {
            notifiedIndex = selectedIndex;
            if (valueChangedListener != null) {
                valueChangedListener.onValueChanged(getSelectedValue());
            }
        }
    }

    public void setRange(int minValue, int maxValue) {
        setRangeWithStep(minValue, maxValue, 1);
    }

    /**
     * An offset past the new cycle moves to the last item; layout is requested because the width
     * depends on the min and max labels.
     */
    public void setRangeWithStep(int minValue, int maxValue, int step) {
        applyRange(minValue, maxValue, step);
        if (scrollOffset >= textHeight * itemCount) {
            scrollOffset = (itemCount - 1) * textHeight;
        }
        updateItems();
        invalidate();
        requestLayout();
    }

    private void applyRange(int minValue, int maxValue, int step) {
        labelCache.clear();
        this.minValue = minValue;
        this.maxValue = maxValue;
        if (step <= 0) {
            this.step = 1;
        } else {
            this.step = step;
        }
        // A partial last step adds one item that valueAt clamps to maxValue: 0 to 10 in steps of 3
        // gives 4 + 1 = 5 items, 0, 3, 6, 9 and 10.
        itemCount = (maxValue - minValue) / this.step + 1;
        if (((maxValue - minValue) % this.step > 0)) {
            itemCount++;
        }
        if (selectedIndex >= itemCount) {
            selectedIndex = itemCount - 1;
        }
    }

    private int valueAt(int index) {
        return Math.min(minValue + index * step, maxValue);
    }

    /**
     * One-character values get a leading zero, so 5 becomes "05"; each label is built once per
     * index until the range changes.
     */
    private String getLabel(int index) {
        String label = labelCache.get(index);
        if (label == null) {
            label = String.valueOf(valueAt(index));
            if (label.length() == 1) {
                label = "0" + label;
            }
            labelCache.put(index, label);
        }
        return label;
    }

    private void updateItems() {
        if (getMeasuredHeight() == 0) {
            return;
        }

        /*
         * Find selected item index
         */
        selectedIndex = (scrollOffset + textHeight / 2) / textHeight;
        // Rounding near the top of the cycle yields itemCount, which wraps to 0: offset 255 with
        // textHeight 20 gives 265 / 20 = 13.
        if (selectedIndex == itemCount) {
            selectedIndex = 0;
        }

        if (valueScrolledListener != null) {
            valueScrolledListener.onValueScrolled(getSelectedValue());
        }

        /*
         * Determine offset of the text centre (0 value)
         */
        int d = -(scrollOffset + textHeight / 2) % textHeight;

        // d lies in (-textHeight, 0] and is minus half a row when aligned; offset 47 with
        // textHeight 20 gives -17, placing the centre row 0.35 of a row above centre.
        float xCentre = getMeasuredWidth() / 2f;
        // scale is the size of the outermost row, so maxAmp keeps that row inside the content
        // height.
        float scale = (float) Math.pow(0.55f, visibleCount / 2);
        int maxAmp = (int) (contentHeight / 2 - scale * textHeight / 2);
        for (int i = 0; i < items.length; i++) {
            PickerItem item = items[i];
            if (item == null) {
                item = new PickerItem();
                items[i] = item;
            }

            // Slots run from half of visibleCount rows before the selected index to as many after,
            // wrapped into the item range.
            item.index = selectedIndex + i - visibleCount / 2;
            if (item.index < 0) {
                item.index += itemCount;
            } else {
                if (item.index >= itemCount) {
                    item.index -= itemCount;
                }
            }
            item.text = getLabel(item.index);

            // Signed distance of the slot from centre in rows, including the fractional scroll;
            // scale and alpha fall off with its absolute value, and fx is about ±1 at the outer
            // slots.
            float xIndex = i - visibleCount / 2 + (float) (textHeight / 2 + d) / textHeight;
            float x = Math.abs(xIndex);
            float fx = xIndex / (visibleCount / 2);
            float scale1 = (float) Math.pow(0.55f, x);
            item.scaleX = item.scaleY = scale1;
            item.alpha = (int) (falloff(x) * 255);
            // Adding half the scaled text height centres the glyph on its baseline; dividing by
            // the scale undoes canvas.scale in onDraw.
            float y = getMeasuredHeight() / 2 + wave(fx) * maxAmp + item.scaleY * textHeight / 2; // Center in parent
            item.x = xCentre / scale1;
            item.y = y / item.scaleY;
        }
    }

    /**
     * Rescales scrollOffset so the same item stays selected: offset 60 at height 20 becomes 90 at
     * height 30. An old height of 0 skips this, avoiding division by zero.
     */
    public void setTextSize(float textSize) {
        mPaint.setTextSize(textSize);
        int oldTextHeight = textHeight;
        measureTextHeight();
        if (oldTextHeight > 0) {
            scrollOffset = scrollOffset * textHeight / oldTextHeight;
        }
        updateItems();
        requestLayout();
        invalidate();
    }

    /**
     * Used in onMeasure to size the view; values under 10 get a leading zero, so 7 becomes "07".
     */
    public static String formatTwoDigits(int value) {
        if (value < 10) {
            return "0" + value;
        } else {
            return String.valueOf(value);
        }
    }
}
