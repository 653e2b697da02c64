/*
 * View that shows a bar waveform through a BarRenderer and turns playback progress into a
 * played-bar count. Bars given before the view has a size are stored and laid out on the first
 * onSizeChanged; after that setBars lays them out at once. Each change to the picture posts an
 * invalidate for the next animation frame, and onDraw only asks the renderer to paint.
 */
package com.brivirel.gm.statistic.impl.soundwave;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

public final class SoundWaveView extends FrameLayout {

    @NotNull
    private final BarRenderer renderer;
    // Becomes true once the view has a size and the bars can be laid out
    private boolean sized;
    @NotNull
    private List<Integer> bars = CollectionsKt.emptyList();

    public SoundWaveView(@NotNull Context context) {
        this(context, null, 0, 6, null);
    }

    public SoundWaveView(@NotNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0, 4, null);
    }

    public SoundWaveView(@NotNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        renderer = new BarRenderer(context);
        // Lets the FrameLayout run onDraw, which a ViewGroup skips by default.
        setWillNotDraw(false);
    }

    // Bits 2 and 4 of the mask select the default values for attrs and defStyle
    public SoundWaveView(Context context, AttributeSet attrs, int defStyle, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (i & 2) != 0 ? null : attrs, (i & 4) != 0 ? 0 : defStyle);
    }

    @Override
    protected void onDraw(@NotNull Canvas canvas) {
        super.onDraw(canvas);
        renderer.draw(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Size and padding reach the renderer on each change, but bars are laid out here only the
        // first time; later layouts happen in setBars.
        renderer.setWidth(getWidth());
        renderer.setHeight(getHeight());
        renderer.setPaddingLeft(getPaddingLeft());
        renderer.setPaddingRight(getPaddingRight());
        if (!sized) {
            sized = true;
            renderer.setBars(this.bars);
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    public final void setBars(@NotNull List<Integer> bars) {
        this.bars = bars;
        if (sized) {
            renderer.setBars(bars);
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    public final void setProgress(float progress) {
        // Rounds progress times the bar count to the nearest whole bar. Example: 40 bars at 0.5
        // give 20.5, cast to 20, so bars 0 to 19 are drawn as played.
        int curPlayedIndex = (int) ((progress * ((float) renderer.getRects().size())) + 0.5);
        if (sized && curPlayedIndex != renderer.getPlayedIndex()) {
            renderer.setPlayedIndex(curPlayedIndex);
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }
}
