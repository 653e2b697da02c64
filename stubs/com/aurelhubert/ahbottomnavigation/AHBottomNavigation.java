// Stand-in for AHBottomNavigation (com.aurelhubert.ahbottomnavigation): a horizontal bar with one clickable title (and icon) per item.
package com.aurelhubert.ahbottomnavigation;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The current item is drawn in the accent colour, the others in the inactive colour. A tap asks
 * the listener (position, wasSelected) and makes the item current when it returns true (or when
 * there is no listener). Hiding and showing go through the view's visibility.
 */
public class AHBottomNavigation extends LinearLayout {

    /**
     * Only ALWAYS_SHOW here; the library also offers states that hide inactive titles or all
     * titles.
     */
    public enum TitleState {
        ALWAYS_SHOW
    }

    public interface OnTabSelectedListener {
        boolean onTabSelected(int position, boolean wasSelected);
    }

    private final List<TextView> mItems = new ArrayList<>();
    private final List<Drawable> mIcons = new ArrayList<>();
    private int mCurrentItem = 0;
    private int mAccentColor = Color.rgb(63, 81, 181);
    private int mInactiveColor = Color.rgb(116, 116, 116);
    private TitleState mTitleState = TitleState.ALWAYS_SHOW;
    private OnTabSelectedListener mListener;

    public AHBottomNavigation(Context context) {
        this(context, null);
    }

    public AHBottomNavigation(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AHBottomNavigation(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Items sit in a LinearLayout row here, while the library's view extends FrameLayout.
        setOrientation(HORIZONTAL);
        setMinimumHeight(dp(56));
        setBackgroundColor(Color.WHITE);
        setUseElevation(true);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /** Appends one item; used by AHBottomNavigationAdapter. */
    void addItem(CharSequence title, Drawable icon) {
        // The library's public addItem takes an AHBottomNavigationItem rather than a title and an
        // icon.
        final int position = mItems.size();
        TextView view = new TextView(getContext());
        view.setText(title);
        view.setGravity(Gravity.CENTER);
        view.setPadding(0, dp(6), 0, dp(6));
        view.setClickable(true);
        view.setOnClickListener(v -> select(position, true));
        Drawable copy = icon != null ? icon.mutate() : null;
        view.setCompoundDrawablesWithIntrinsicBounds(null, copy, null, null);
        mItems.add(view);
        mIcons.add(copy);
        addView(view, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        refresh();
    }

    public void setDefaultBackgroundColor(int color) {
        setBackgroundColor(color);
    }

    public void setAccentColor(int color) {
        mAccentColor = color;
        refresh();
    }

    public void setInactiveColor(int color) {
        mInactiveColor = color;
        refresh();
    }

    /** Titles are always shown (the only state this stand-in has). */
    public void setTitleState(TitleState titleState) {
        mTitleState = titleState;
        refresh();
    }

    public void setUseElevation(boolean useElevation) {
        setElevation(useElevation ? dp(8) : 0);
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        mListener = listener;
    }

    /** Makes position current; with useCallback the listener is asked first, as for a tap. Out-of-range positions are ignored. */
    public void setCurrentItem(int position, boolean useCallback) {
        select(position, useCallback);
    }

    private void select(int position, boolean useCallback) {
        if (position < 0 || position >= mItems.size()) {
            return;
        }
        if (useCallback && mListener != null && !mListener.onTabSelected(position, position == mCurrentItem)) {
            return;
        }
        mCurrentItem = position;
        refresh();
    }

    private void refresh() {
        for (int i = 0; i < mItems.size(); i++) {
            int color = i == mCurrentItem ? mAccentColor : mInactiveColor;
            TextView view = mItems.get(i);
            view.setTextColor(color);
            view.setSelected(i == mCurrentItem);
            Drawable icon = mIcons.get(i);
            if (icon != null) {
                icon.setTint(color);
            }
        }
    }
}
