/*
 * Drawable that paints a short text label on a rounded, colored pill centered on the canvas
 * origin. The constructor measures the text once with the text paint and fixes the badge size from
 * it, so text and size stay as built; draw only places the pill and text around (0, 0), leaving
 * the caller to translate the canvas to where the badge belongs.
 */
package com.brivirel.gm.trends.impl.graph;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.cxinc.app.sxv3.R;

import e.f.a.e.extensions.ContextExtensionsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TextBadgeDrawable extends Drawable {

    private final Paint textPaint;
    private final Paint backgroundPaint;
    private final String text;
    private final int backgroundColor;
    private final int textColor;
    private final int rectHeight;
    private final int textHeight;
    private final int textSize;
    private final int badgeHeight;
    private final int badgeWidth;
    private final int horizontalPadding;

    public TextBadgeDrawable(@NotNull String text, int backgroundColor, @NotNull Context context) {
        this.text = text;
        this.backgroundColor = backgroundColor;
        this.textColor = ContextCompat.getColor(context, R.color.white);
        this.textSize = ContextExtensionsKt.dpToPx(context, 10);
        this.badgeHeight = ContextExtensionsKt.dpToPx(context, 14);
        this.horizontalPadding = ContextExtensionsKt.dpToPx(context, 4);
        Paint paint = new Paint();
        paint.setColor(this.textColor);
        paint.setTextSize((float) this.textSize);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        this.textPaint = paint;
        Paint paint2 = new Paint();
        paint2.setColor(this.backgroundColor);
        paint2.setAntiAlias(true);
        this.backgroundPaint = paint2;
        Rect textBounds = new Rect();
        this.textPaint.getTextBounds(this.text, 0, this.text.length(), textBounds);
        // 10 px wider than the text, leaving 5 px on each side; draw offsets the text by that 5.
        this.badgeWidth = textBounds.width() + 10;
        this.rectHeight = this.badgeHeight;
        this.textHeight = textBounds.height();
    }

    @Override
    public void setAlpha(int alpha) {
        // Alpha and color filter change only the text paint; the background pill keeps its own.
        this.textPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        this.textPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return -3;
    }

    // The badge is drawn centered on the canvas origin
    @Override
    public void draw(@NotNull Canvas canvas) {
        float x = ((float) (-this.badgeWidth)) / 2.0f;
        float y = ((float) (-this.rectHeight)) / 2.0f;
        // The pill reaches horizontalPadding beyond the text box on both sides and spans the full
        // badge height.
        canvas.drawRoundRect(x - ((float) this.horizontalPadding), y, (((float) this.badgeWidth) / 2.0f) + ((float) this.horizontalPadding), ((float) this.rectHeight) / 2.0f, 16.0f, 16.0f, this.backgroundPaint);
        // The baseline sits half the text height below center, so text without descenders is
        // centered vertically; with rectHeight 28 and textHeight 14 the baseline is at 7 and the
        // glyphs span about -7 to 7.
        canvas.drawText(this.text, x + 5.0f, (((float) this.rectHeight) / 2.0f) - (((float) this.textHeight) / 2.0f), this.textPaint);
    }
}
