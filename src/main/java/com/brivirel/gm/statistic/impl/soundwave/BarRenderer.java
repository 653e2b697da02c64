/*
 * Turns a list of integer amplitudes into rounded bar rectangles and paints them, with bars before
 * a played index in a second color. The size and padding setters must run before setBars, because
 * layoutBars reads them once to place every bar; draw only walks the stored rectangles. When the
 * values need more room than the width minus padding, several values are merged into one bar
 * showing their maximum. getRects exposes the same list that setBars refills, so its size is the
 * count of drawn bars.
 */
package com.brivirel.gm.statistic.impl.soundwave;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import androidx.core.content.ContextCompat;

import com.cxinc.app.sxv3.R;

import e.f.a.e.extensions.ContextExtensionsKt;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

public final class BarRenderer {

    private final Context context;
    private final Paint unplayedPaint;
    private final Paint playedPaint;
    private final int barWidth;
    private final int barStep;
    private final int barGap;

    /**
     * Largest input value, kept at least 1 so the height division in createBarRect never divides
     * by zero.
     */
    private int maxValue;
    private int width;
    private int height;
    private float cornerRadius;
    private int paddingLeft;
    private int paddingRight;
    @NotNull
    private final List<RectF> barRects;
    /**
     * Bars with an index below this use the played paint; the initial -1 leaves every bar
     * unplayed.
     */
    private int playedIndex;

    public BarRenderer(@NotNull Context context) {
        this.context = context;
        unplayedPaint = new Paint();
        unplayedPaint.setColor(ContextCompat.getColor(context, R.color.waveform_wave_color));
        unplayedPaint.setAntiAlias(true);
        playedPaint = new Paint();
        playedPaint.setColor(ContextCompat.getColor(context, R.color.waveform_played_wave_color));
        playedPaint.setAntiAlias(true);
        barWidth = ContextExtensionsKt.dpToPx(context, 3);
        cornerRadius = ContextExtensionsKt.dpToPx(context, 1);
        barGap = ContextExtensionsKt.dpToPx(context, 1);
        // Horizontal distance from one bar's left edge to the next; all fitting and grouping math
        // divides the available space by this.
        barStep = this.barWidth + this.barGap;
        maxValue = 1;
        barRects = new ArrayList<>();
        playedIndex = -1;
    }

    public final void setWidth(int width) {
        this.width = width;
    }

    public final void setHeight(int height) {
        this.height = height;
    }

    public final void setPaddingLeft(int paddingLeft) {
        this.paddingLeft = paddingLeft;
    }

    public final void setPaddingRight(int paddingRight) {
        this.paddingRight = paddingRight;
    }

    @NotNull
    public final List<RectF> getRects() {
        return barRects;
    }

    private final RectF createBarRect(int barHeight, float barStartX) {
        int halfHeight = this.height / 2;
        float scale = 0.9f;
        // Scaled so the largest value reaches 90% of half the height on each side of the center
        // line. Example: height 100, max 10 and value 5 give 0.9 * 0.5 * 50 = 22.5, so the rect
        // spans y 27.5 to 72.5.
        float barH = (((float) scale * ((float) barHeight) / ((float) this.maxValue)) * ((float) halfHeight));
        float startY = ((float) halfHeight) + barH;
        float endY = ((float) halfHeight) - barH;
        // Bars lower than 2dp are drawn with a minimum height
        if (startY - endY < ((float) ContextExtensionsKt.dpToPx(this.context, 2))) {
            startY = ((float) halfHeight) + ((float) ContextExtensionsKt.dpToPx(this.context, 1));
            endY = ((float) halfHeight) - ((float) ContextExtensionsKt.dpToPx(this.context, 1));
        }
        return new RectF(barStartX, endY, ((float) this.barWidth) + barStartX, startY);
    }

    private final void addBarRects(List<Integer> barsList) {
        float previousX = (float) this.paddingLeft;
        int size = barsList.size();
        for (int i = 0; i < size; i++) {
            int barHeight = barsList.get(i).intValue();
            this.barRects.add(createBarRect(barHeight, previousX));
            previousX += (float) this.barStep;
        }
    }

    private final void layoutBars(List<Integer> barsList) {
        // Clearing first keeps a relayout from appending to the bars of a previous list.
        this.barRects.clear();
        Integer max = CollectionsKt.max(barsList);
        // An empty list yields null and an all-zero list yields 0; both fall back to 1, and an
        // empty list then lays out no bars.
        this.maxValue = max != null && max.intValue() != 0 ? max.intValue() : 1;
        int availableSpace = (this.width - this.paddingLeft) - this.paddingRight;
        if (barsList.size() * this.barStep <= availableSpace) {
            addBarRects(barsList);
            return;
        }
        // Not all values fit: each drawn bar shows the maximum of a group of values
        int numMainBars = availableSpace / this.barStep;
        // Values per group, rounded down; any remainder that doesn't divide evenly goes to
        // aggregateBars.
        int barsPerMain = (int) Math.floor((double) barsList.size() / numMainBars);
        int numUnwrappedBars = barsList.size() - (numMainBars * barsPerMain);
        if (numUnwrappedBars > 0) {
            aggregateBars(numUnwrappedBars, numMainBars, barsPerMain, this.barStep, barsList);
        } else {
            // With no remainder the list splits into equal windows of barsPerMain values, each
            // reduced to its maximum by MaxBarSelector.
            List<Integer> subLists = CollectionsKt.windowed(barsList, barsPerMain, barsPerMain, false, MaxBarSelector.INSTANCE);
            addBarRects(subLists);
        }
    }

    // Spreads the leftover values over the groups, so some groups take one extra value
    private final void aggregateBars(int numUnwrappedBars, int numMainBars, int barsPerMain, int barStep2, List<Integer> barsList) {
        // Each group adds the leftover share to progress, and once progress reaches 1 the group
        // takes one extra value and progress wraps down. Example: 10 values and 4 groups give
        // barsPerMain 2, leftover 2 and share 0.5; progress runs 0.5, 1.0, 0.5, 1.0, so groups
        // take 2, 3, 2, 3 values, using all 10.
        float unwrappedProgress = ((float) numUnwrappedBars) / ((float) numMainBars);
        float previousX = (float) this.paddingLeft;
        float progress = unwrappedProgress;
        int currentIdx = 0;
        for (int i = 0; i < numMainBars; i++) {
            if (progress < 1.0f) {
                int endIdx = currentIdx + barsPerMain;
                List<Integer> subList = barsList.subList(currentIdx, endIdx);
                Integer max = CollectionsKt.max(subList);
                this.barRects.add(createBarRect(max.intValue(), previousX));
                progress += unwrappedProgress;
                currentIdx = endIdx;
            } else {
                List<Integer> subList2 = barsList.subList(currentIdx, currentIdx + barsPerMain + 1);
                Integer max2 = CollectionsKt.max(subList2);
                this.barRects.add(createBarRect(max2.intValue(), previousX));
                currentIdx += barsPerMain + 1;
                progress += unwrappedProgress;
                if (progress > 1.0f) {
                    progress -= 1.0f;
                }
            }
            previousX += (float) barStep2;
        }
    }

    public final void draw(@NotNull Canvas canvas) {
        if (!this.barRects.isEmpty()) {
            int size = this.barRects.size();
            for (int idx = 0; idx < size; idx++) {
                RectF barRect = this.barRects.get(idx);
                // Indices before playedIndex are painted as played; playedIndex itself and later
                // ones are unplayed.
                Paint paint = idx >= this.playedIndex ? this.unplayedPaint : this.playedPaint;
                float f = this.cornerRadius;
                canvas.drawRoundRect(barRect, f, f, paint);
            }
        }
    }

    public final void setBars(@NotNull List<Integer> barsList) {
        layoutBars(barsList);
    }

    public final int getPlayedIndex() {
        return this.playedIndex;
    }

    public final void setPlayedIndex(int i) {
        this.playedIndex = i;
    }
}
