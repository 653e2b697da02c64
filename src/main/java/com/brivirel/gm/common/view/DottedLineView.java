/*
 * Draws one dashed stroke through the middle of the view, horizontally or vertically. Dash, gap,
 * thickness, colour and orientation are read from styled attributes once at construction and baked
 * into the paint. onDraw only rebuilds the path from the current width and height.
 */
package com.brivirel.gm.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import app.resources.ids.Styleable;

public final class DottedLineView extends View {

    private final Paint paint = new Paint();
    private final Path path = new Path();
    private int orientation;

    public DottedLineView(Context context) {
        super(context);
        applyAttributes(context, null);
    }

    public DottedLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(context, attrs);
    }

    public DottedLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyAttributes(context, attrs);
    }

    private final void applyAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, Styleable.DottedLineView, 0, 0);

        int length;
        int gap;
        int thickness;
        int color;

        try {
            // Defaults are raw pixel counts: 5 px for both intervals, 3 px thickness and opaque
            // black.
            length = a.getDimensionPixelSize(1, 5);
            gap = a.getDimensionPixelSize(2, 5);
            thickness = a.getDimensionPixelSize(3, 3);
            color = a.getColor(0, 0xFF000000);

            // 0 draws a horizontal line, anything else a vertical one
            orientation = a.getInt(4, 0);
        } finally {
            // Recycled in finally so the TypedArray goes back to its pool even if a read throws.
            a.recycle();
        }

        paint.setAntiAlias(true);
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(thickness);
        // DashPathEffect draws the even entries and skips the odd ones, so each drawn dash uses
        // the index-2 value and each space the index-1 value.
        paint.setPathEffect(new DashPathEffect(new float[] {gap, length}, 0));
    }

    protected void onDraw(Canvas canvas) {
        path.reset();
        if(orientation == 0) {
            // The stroke is centred on the path, so on a 20 px tall view the line sits at y = 10
            // and a 3 px stroke covers about 8.5 to 11.5.
            float y = getHeight() * 0.5f;
            path.moveTo(0, y);
            path.lineTo(getWidth(), y);
            if(canvas != null)
                canvas.drawPath(path, paint);
        } else {
            float x = getWidth() * 0.5f;
            path.moveTo(x, 0);
            path.lineTo(x, getHeight());
            if(canvas != null)
                canvas.drawPath(path, paint);
        }
    }
}
