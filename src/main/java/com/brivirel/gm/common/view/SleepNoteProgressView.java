/*
 * Shows one labelled percentage bar: each constructor path inflates the layout into this
 * ConstraintLayout once, and updateProgress writes a title, a "value%" label and the bar's
 * progress, then picks a red, blue or green progress drawable by a code. Child views are looked up
 * through findCachedView, which stores findViewById results in a lazily created map so each found
 * id is searched for only once.
 */
package com.brivirel.gm.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cxinc.app.sxv3.R;

import app.resources.ids.ViewIds;

import java.util.HashMap;

public final class SleepNoteProgressView extends ConstraintLayout {

    /**
     * Raw map from boxed view ids to views, created on the first lookup and never cleared.
     */
    private HashMap viewCache;

    public SleepNoteProgressView(Context context) {
        super(context);
        ViewGroup.inflate(getContext(), R.layout.view_sleep_note_progress, this);
    }

    public SleepNoteProgressView(Context context, AttributeSet attrs) {
        // Delegates to the three-argument constructor, which does the inflation, so the layout is
        // not inflated twice.
        this(context, attrs, 0);
    }

    public SleepNoteProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ViewGroup.inflate(getContext(), R.layout.view_sleep_note_progress, this);
    }

    /**
     * @param title    - title of item
     * @param value    - value of item
     * @param progress - type of progress,
     *                 '0' - RED
     *                 '1' - BLUE
     *                 '2' - GREEN
     */
    public final void updateProgress(String title, int value, int progress) {
        TextView textView = (TextView) findCachedView(ViewIds.tvTitle);
        textView.setText(title);
        TextView textView2 = (TextView) findCachedView(ViewIds.tvProgress);
        // The same value feeds the label and the bar: 73 gives "73%" and progress 73, but 120
        // shows "120%" while the bar clamps to its maximum.
        textView2.setText(value + "%");
        ProgressBar progressBar = (ProgressBar) findCachedView(ViewIds.progressBar);
        progressBar.setProgress(value);
        // Codes other than 0, 1 and 2 leave the bar's current drawable in place.
        switch (progress) {
            case 0:
                ProgressBar progressBar2 = (ProgressBar) findCachedView(ViewIds.progressBar);
                progressBar2.setProgressDrawable(androidx.core.content.ContextCompat.getDrawable(getContext(), com.cxinc.app.sxv3.R.drawable.bg_sleep_note_progress_red));
                break;
            case 1:
                ProgressBar progressBar3 = (ProgressBar) findCachedView(ViewIds.progressBar);
                progressBar3.setProgressDrawable(androidx.core.content.ContextCompat.getDrawable(getContext(), com.cxinc.app.sxv3.R.drawable.bg_sleep_note_progress_blue));
                break;
            case 2:
                ProgressBar progressBar4 = (ProgressBar) findCachedView(ViewIds.progressBar);
                progressBar4.setProgressDrawable(androidx.core.content.ContextCompat.getDrawable(getContext(), com.cxinc.app.sxv3.R.drawable.bg_sleep_note_progress_green));
                break;
        }
    }

    public View findCachedView(int resId) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        // The int id is autoboxed to an Integer, matching the keys stored by put below.
        View view = (View) viewCache.get(resId);
        if (view == null) {
            view = findViewById(resId);
            // A null result is stored too, but since get then returns null again, a missing id is
            // searched for on every call.
            viewCache.put(resId, view);
        }
        // Can be null when the id is not in the inflated layout, in which case the casts and
        // setText calls in updateProgress throw.
        return view;
    }

}
