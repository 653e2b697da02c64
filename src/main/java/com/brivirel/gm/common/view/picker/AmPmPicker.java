/*
 * Draws a two-row vertical wheel of upper-cased AM and PM labels, where scroll offset 0 selects AM
 * and one item height selects PM. Drags scroll it directly, while taps and flip() animate it one
 * row with animScroller. When an animation or drag ends, snapToNearest uses snapScroller to settle
 * on a whole row. computeScroll advances the active scroller and calls updateTextStates, which
 * recomputes the selected index and each label's scale, alpha and position for onDraw. The
 * listener is called only when a snap finishes or no snap is needed, and only if the index differs
 * from the last one reported.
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
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import app.resources.ids.Styleable;
import com.brivirel.gm.common.view.DimenUtils;
import com.cxinc.app.sxv3.R;

public class AmPmPicker extends View
{
    private Paint textPaint;
    private String amText;
    private String pmText;
    private int itemHeight;
    private int textWidth;

    private int selectedIndex;
    private int touchSlop;
    /**
     * 0 while idle, 1 once a drag has passed the touch slop.
     */
    private int touchState = 0;
    /**
     * Last scroller Y applied by computeScroll; 0 marks a scroll that has just been started.
     */
    private int lastScrollY;
    private float downY;
    private float lastTouchY;

    private TextState amState = new TextState();
    private TextState pmState = new TextState();

    /**
     * Starts at -1, so the first settled selection is always reported.
     */
    private int reportedIndex = -1;

    private AmPmChangedListener amPmListener;

    private Scroller animScroller;
    private Scroller snapScroller;

    public AmPmPicker(Context context)
    {
        this(context, null);
    }

    public AmPmPicker(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public AmPmPicker(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        Resources r = this.getResources();

        TypedArray a = context.obtainStyledAttributes(attrs, Styleable.Picker,
                defStyle, 0);
        // Index 0 of the Picker styleable is read as the text size, defaulting to 0.
        float textSize = a.getDimension(0, 0);
        a.recycle();

        textPaint = new Paint();
        textPaint.setTextSize(textSize);
        textPaint.setColor(r.getColor(R.color.pickerTextColor));
        textPaint.setAntiAlias(true);
        textPaint.setTypeface(Typeface.create(r.getString(R.string.font_roboto_medium), Typeface.NORMAL));
        textPaint.setTextAlign(Paint.Align.CENTER);

        amText = r.getString(R.string.am).toUpperCase();
        pmText = r.getString(R.string.pm).toUpperCase();

        setWillNotDraw(false);
        measureTexts();

        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();

        snapScroller = new Scroller(getContext(), new DecelerateInterpolator(2.5f));
        animScroller = new Scroller(getContext(), null, true);
    }

    /**
     * Index 1 (PM) animates back one row toward AM, and index 0 animates forward to PM; the y
     * argument is not used.
     */
    private void onTap(float y)
    {
        if (selectedIndex == 1) animateScroll(false);
        else if (selectedIndex == 0) animateScroll(true);
    }

    private void setTouchState(int state)
    {
        touchState = state;
    }

    /**
     * A finished tap animation may stop off a row boundary, so it is followed by a snap; only a
     * finished snap reports the selection.
     */
    private void onScrollFinished(Scroller scroller)
    {
        if (scroller != snapScroller)
        {
            snapToNearest();
        }
        else
        {
            dispatchSelectionChanged();
        }
    }

    /**
     * The scroll is clamped to 0..itemHeight, so the offset is 0 only on a row. With itemHeight
     * 40, scroll 25 gives delta 15 and settles on PM, while scroll 20 is not past half and gives
     * -20, settling on AM.
     */
    private void snapToNearest()
    {
        int offset = getScrollY() % itemHeight;

        if (offset != 0)
        {
            int slopValue = itemHeight / 2;
            int delta = Math.abs(offset) > slopValue ? itemHeight - offset : offset * -1;
            // Reset so computeScroll takes the new scroller's start Y and applies only its
            // movement from there.
            lastScrollY = 0;
            snapScroller.startScroll(0, 0, 0, delta, 800);
            invalidate();
        }
        else
        {
            dispatchSelectionChanged();
        }
    }

    private void updateTextStates()
    {
        // Returns before the view is measured, leaving selectedIndex unchanged.
        if (getMeasuredHeight() == 0) return;

        // Rounds to the nearest row: with itemHeight 40, scroll 19 gives 0 (AM) and scroll 20
        // gives 1 (PM).
        selectedIndex = (getScrollY() + itemHeight / 2) / itemHeight;
        // Gives the fraction of the way to PM, e.g. scroll 10 of 40 gives (-10 + 20) / 40 = 0.25;
        // Java's negative remainder keeps scroll 0 at 0 and scroll 40 at 1.
        float offset = ((getScrollY() - itemHeight / 2) % itemHeight + itemHeight / 2) / (float) itemHeight;

        float centerX = (float) (getPaddingLeft() + (getMeasuredWidth() - getPaddingLeft() -
                getPaddingRight()) / 2);
        int centerY = getMeasuredHeight() / 2;

        // Half of ascent plus descent is the text's vertical middle relative to its baseline, so
        // subtracting its scaled value centers the label on centerY.
        float m = (textPaint.descent() + textPaint.ascent()) / 2;

        amState.x = centerX;
        amState.scaleX = (float) Math.pow(0.9f, offset);
        amState.scaleY = amState.scaleX;
        amState.y = centerY - amState.scaleY * m;

        // Prevent scale related position change
        amState.x /= amState.scaleX;
        amState.y /= amState.scaleY;

        // At offset 1 the AM label is drawn at scale 0.9 and alpha (int) (0.15 * 255) = 38.
        amState.alpha = (int) (Math.pow(0.15f, offset) * 255);

        pmState.x = centerX;
        pmState.scaleX = (float) Math.pow(0.9f, 1.0f - offset);
        pmState.scaleY = pmState.scaleX;
        // PM sits one row below AM, so it reaches the center when the view is scrolled by one item
        // height.
        pmState.y = (float) centerY + itemHeight - m * pmState.scaleY;

        pmState.x /= pmState.scaleX;
        pmState.y /= pmState.scaleY;

        pmState.alpha = (int) (Math.pow(0.15f, 1.0f - offset) * 255);
    }

    private void measureTexts()
    {
        Rect rect = new Rect();
        textPaint.getTextBounds(amText, 0, amText.length(), rect);
        textPaint.getTextBounds(pmText, 0, pmText.length(), rect);

        // Each row is one font line tall, and the width is the wider of the two labels.
        itemHeight = (int) (textPaint.descent() - textPaint.ascent());
        textWidth = (int) Math.max(textPaint.measureText(amText), textPaint.measureText(pmText));
    }

    private void dispatchSelectionChanged()
    {
        if (reportedIndex != selectedIndex)
        {
            reportedIndex = selectedIndex;

            if (amPmListener != null) amPmListener.onAmPmChanged();
        }
    }

    public void flip()
    {
        onTap(0);
    }

    public void animateScroll(boolean forward)
    {
        lastScrollY = 0;

        if (forward) animScroller.startScroll(0, 0, 0, itemHeight, 300);
        else animScroller.startScroll(0, 0, 0, -itemHeight, 300);

        invalidate();
    }

    public boolean isAm()
    {
        return selectedIndex == 0;
    }

    @Override
    public void computeScroll()
    {
        super.computeScroll();
        updateTextStates();

        // A running snap takes priority; otherwise the tap animation, if any, is advanced.
        Scroller scroller = snapScroller.isFinished() ? animScroller : snapScroller;

        if (!scroller.isFinished())
        {
            scroller.computeScrollOffset();
            int currentY = scroller.getCurrY();

            if (lastScrollY == 0)
            {
                lastScrollY = scroller.getStartY();
            }

            // Adds only the scroller's step since the last frame, so the animation runs relative
            // to the scroll position it started from; scrollTo clamps the result.
            scrollTo(0, getScrollY() + (currentY - lastScrollY));
            lastScrollY = currentY;

            if (scroller.isFinished()) onScrollFinished(scroller);
            else invalidate();
        }
    }

    public int getSelectorBottom()
    {
        // Bottom of the middle row, e.g. height 120 and itemHeight 40 give 80.
        return getMeasuredHeight() / 2 + itemHeight / 2;
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);

        textPaint.setAlpha(amState.alpha);
        canvas.save();
        canvas.scale(amState.scaleX, amState.scaleY);
        canvas.drawText(amText, amState.x, amState.y, textPaint);
        canvas.restore();

        textPaint.setAlpha(pmState.alpha);
        canvas.save();
        canvas.scale(pmState.scaleX, pmState.scaleY);
        canvas.drawText(pmText, pmState.x, pmState.y, textPaint);
        canvas.restore();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        int w = textWidth + getPaddingLeft() + getPaddingRight();
        // Three rows tall, leaving one row of room above and below the centered selection.
        int h = itemHeight * 3;

        setMeasuredDimension(DimenUtils.resolveMeasureSize(widthMeasureSpec, w),
                DimenUtils.resolveMeasureSize(heightMeasureSpec, h));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh)
    {
        super.onSizeChanged(w, h, oldw, oldh);
        updateTextStates();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev)
    {
        float y = ev.getY();

        switch (ev.getAction())
        {
            case MotionEvent.ACTION_DOWN:
                downY = y;

                // A new touch stops a running snap but not a running tap animation.
                if (!snapScroller.isFinished()) snapScroller.forceFinished(true);
                if (touchState != 0) setTouchState(0);

                break;

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:

                // A release, or a cancel, within the slop and the tap timeout counts as a tap and
                // flips the selection; anything else is snapped to the nearest row.
                if (Math.abs(y - downY) < touchSlop && ev.getEventTime() - ev.getDownTime() <
                        ViewConfiguration.getTapTimeout())
                {
                    onTap(y);
                }
                else
                {
                    snapToNearest();
                }

                setTouchState(0);
                break;

            case MotionEvent.ACTION_MOVE:
                // Scrolling starts only after the finger has moved the touch slop from the down
                // point; an upward drag raises the scroll toward PM.
                if (touchState != 1 && Math.abs(y - downY) >= touchSlop) setTouchState(1);

                if (touchState == 1)
                    scrollTo(0, (int) (getScrollY() +
                            (lastTouchY - y)));

                // Updated on every move, including before dragging starts, so the first drag step
                // uses only the movement since the previous event.
                lastTouchY = ev.getY();
                return true;
        }

        lastTouchY = ev.getY();
        return true;
    }

    @Override
    public void scrollTo(int x, int y)
    {
        // Every scroll, from touch, scrollers or setAmPm, is clamped to 0..itemHeight, e.g. -5
        // becomes 0 and 50 becomes 40 when itemHeight is 40.
        y = Math.max(Math.min(y, itemHeight), 0);
        super.scrollTo(x, y);
    }

    public void setAmPm(boolean am)
    {
        // Jumps straight to the row without animation and without calling the listener.
        if (am) scrollTo(0, 0);
        else scrollTo(0, itemHeight);

        updateTextStates();
        invalidate();
    }

    public void setOnAmPmChangedListener(AmPmChangedListener listener)
    {
        amPmListener = listener;
    }

    public void setTextSize(float textSize)
    {
        // Row height and text width are derived from the paint, so they are recomputed whenever
        // the text size changes.
        textPaint.setTextSize(textSize);

        measureTexts();
        updateTextStates();
    }

    public interface AmPmChangedListener
    {
        void onAmPmChanged();
    }

    /**
     * Holds per-label drawing values; x and y are divided by the scale because onDraw scales the
     * canvas before drawing.
     */
    private static class TextState
    {
        public float x;
        public float y;
        public float scaleX;
        public float scaleY;
        public int alpha;
    }
}
