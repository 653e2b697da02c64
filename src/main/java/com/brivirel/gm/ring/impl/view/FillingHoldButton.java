/*
 * Draws a rounded, outlined button whose interior fills from left to right while it is held, and
 * reports when the fill reaches the end. onTouchEvent starts a fill animation on press. Through
 * cancelHold, it reverses the fill when the finger lifts, the gesture is cancelled or the touch
 * slides outside the bounds. Each animation frame writes fillFactor through setFillFactor, which
 * moves the right edge of fillRect. onSizeChanged lays out the outline, clip path and fill bounds,
 * and onDraw paints them beneath the text. The holding, filled and completeNotified flags are
 * shared between the touch handling and the animation end callback.
 */
package com.brivirel.gm.ring.impl.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.widget.AppCompatTextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.interpolator.view.animation.FastOutLinearInInterpolator;

import com.cxinc.app.sxv3.R;

import app.resources.ids.Styleable;

public class FillingHoldButton extends AppCompatTextView {
    private Paint strokePaint;
    private Paint fillPaint;
    private RectF outerRect = new RectF();
    private RectF fillRect = new RectF();
    private Path clipPath = new Path();
    private float cornerRadius;

    /**
     * The animator in flight, or null when none is running; onAnimationFinished and the cancel
     * paths clear it.
     */
    private ValueAnimator fillAnimator;
    /**
     * Fill progress from 0 (empty) to 1 (full); the right edge of fillRect is the measured width
     * times this value.
     */
    private float fillFactor;
    private boolean filled;
    private boolean holding;
    /**
     * Only ever set to true, so the listener fires at most once for this view.
     */
    private boolean completeNotified;

    private FillCompleteListener listener;

    public FillingHoldButton(Context context) {
        this(context, null);
    }

    public FillingHoldButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FillingHoldButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        Resources resources = getResources();
        // The attribute at index 0 supplies the outline, fill and text color; without it the
        // filling_button_default_color resource is used.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, Styleable.FillingHoldButton, defStyle, 0);
        int strokeColor = typedArray.getColor(0, ResourcesCompat.getColor(resources, R.color.filling_button_default_color, null));
        typedArray.recycle();
        cornerRadius = resources.getDimension(R.dimen.hold_btn_radius);
        float strokeWidth = resources.getDimension(com.cxinc.app.sxv3.R.dimen.hold_btn_stroke);

        strokePaint = new Paint();
        strokePaint.setColor(strokeColor);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setAntiAlias(true);

        fillPaint = new Paint();
        fillPaint.setColor(strokeColor);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setAntiAlias(true);

        setBackground(null);
        setTextColor(strokeColor);

        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    /**
     * Paints the outline, then the fill clipped to the outline's rounded path so it stays inside
     * the rounded corners; nothing is drawn until the view has a measured width.
     */
    private void drawButton(Canvas canvas) {
        if (getMeasuredWidth() <= 0)
            return;

        canvas.drawRoundRect(outerRect, cornerRadius, cornerRadius, strokePaint);

        canvas.save();
        canvas.clipPath(clipPath);
        canvas.drawRoundRect(fillRect, cornerRadius, cornerRadius, fillPaint);
        canvas.restore();
    }

    /**
     * Builds a new animator from the current fillFactor, so an interrupted fill or unfill
     * continues from where it stopped. Filling takes the remaining share of 1500 ms and runs
     * linearly; unfilling takes the current share of 300 ms and accelerates. Both are floored at
     * 100 ms: from 0.4, filling lasts 900 ms and unfilling 120 ms, while from 0.2 unfilling would
     * be 60 ms and becomes 100 ms.
     */
    private void animateFill(boolean unfill) {
        if (!unfill) {
            fillAnimator = ValueAnimator.ofFloat(fillFactor, 1);
            fillAnimator.setDuration((long) Math.max(100, 1500 * (1 - fillFactor)));
            fillAnimator.setInterpolator(new LinearInterpolator());
        } else {
            fillAnimator = ValueAnimator.ofFloat(fillFactor, 0);
            fillAnimator.setDuration((long) Math.max(100, 300 * fillFactor));
            fillAnimator.setInterpolator(new FastOutLinearInInterpolator());
        }

        fillAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame moves the fill edge and then requests a redraw.
                setFillFactor((float) animation.getAnimatedValue());
                invalidate();
            }
        });

        // Both end and cancel go through onAnimationFinished, so a fill cut short still clears
        // fillAnimator and leaves filled false.
        fillAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                onAnimationFinished();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                onAnimationFinished();
            }
        });
        fillAnimator.start();
    }

    private boolean isTouchOutside(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        // Coordinates are relative to the view, and a point exactly on the edge still counts as
        // inside.
        return x < 0 || y < 0 || x > getMeasuredWidth() || y > getMeasuredHeight();
    }

    private void updateFillRect() {
        fillRect.right = getMeasuredWidth() * fillFactor;
    }

    /**
     * filled becomes true only when fillFactor is exactly 1, which is the fill animator's end
     * value; an unfill or an interrupted fill leaves it false.
     */
    private void onAnimationFinished() {
        fillAnimator = null;
        filled = fillFactor == 1;
        if (filled && !completeNotified) {
            completeNotified = true;
            if (listener != null)
                listener.onHoldCompleted();
        }
    }

    /**
     * Ignored unless a hold is in progress, so a later UP after a MOVE outside the bounds does
     * nothing more. A completed fill stays full, and any other fill drains from its current level.
     */
    private void cancelHold() {
        if (!holding)
            return;
        if (fillAnimator != null) {
            fillAnimator.cancel();
            fillAnimator = null;
        }
        if (!filled) {
            animateFill(true);
            filled = false;
        }
        holding = false;
    }

    private void setFillFactor(float fillFactor) {
        this.fillFactor = fillFactor;
        updateFillRect();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling here stops frames from being delivered to a view that is no longer attached.
        if (fillAnimator != null) {
            fillAnimator.cancel();
            fillAnimator = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The button is painted before super.onDraw so the text lands on top of the fill.
        drawButton(canvas);
        super.onDraw(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldW, int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);

        // The stroke is centred on the rect edge, so insetting by half its width keeps it inside
        // the view: a 4 px stroke on a 200 x 60 view gives an outline from (2, 2) to (198, 58).
        float strokeOffset = strokePaint.getStrokeWidth() / 2;
        outerRect.left = strokeOffset;
        outerRect.top = strokeOffset;
        outerRect.bottom = getMeasuredHeight() - strokeOffset;
        outerRect.right = getMeasuredWidth() - strokeOffset;

        // The clip matches the outline and is rebuilt for each new size.
        clipPath.reset();
        clipPath.addRoundRect(outerRect, cornerRadius, cornerRadius, Path.Direction.CW);

        // The fill spans the outline's height and starts at the left edge; its right edge comes
        // from fillFactor, for example 100 at 0.5 on a 200 px wide view.
        fillRect.left = 0;
        fillRect.top = outerRect.top;
        fillRect.bottom = outerRect.bottom;
        updateFillRect();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A filled button ignores new presses; otherwise any running unfill is cancelled
                // and filling restarts from the current level.
                if (!filled) {
                    if (fillAnimator != null)
                        fillAnimator.cancel();
                    animateFill(false);
                    holding = true;
                }
                break;

            case MotionEvent.ACTION_MOVE:
                if (isTouchOutside(event))
                    cancelHold();
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                cancelHold();
                break;
        }
        // Returning true for every action keeps the later MOVE and UP events coming to this view.
        return true;
    }

    /**
     * Resolves a color resource and applies it to both the outline and fill paints; the text color
     * stays as it was.
     */
    public void setBgColor(int colorRes) {
        int color = ResourcesCompat.getColor(getResources(), colorRes, null);
        strokePaint.setColor(color);
        fillPaint.setColor(color);
    }

    public void setBorderWidth(int widthRes) {
        strokePaint.setStrokeWidth(getResources().getDimension(widthRes));
    }

    public void setButtonColor(int colorRes) {
        setTextColor(colorRes);

        strokePaint.setColor(colorRes);
        fillPaint.setColor(colorRes);
    }

    /**
     * The listener is read only when a fill completes; null means no callback.
     */
    public void setCallback(FillCompleteListener listener) {
        this.listener = listener;
    }

    public interface FillCompleteListener {
        void onHoldCompleted();
    }
}
