/*
 * First onboarding page: it inflates its layout, paints the title with a three-colour gradient,
 * and wires the get-started button to pass the host activity to the offer activity's
 * finishActivity. Views are fetched through findCachedView, which fills a per-fragment map on
 * first lookup. onDestroyView empties that map, so a recreated view never gets views from the old
 * hierarchy. Lookups therefore belong between onCreateView and onDestroyView, when getView is
 * non-null.
 */
package com.brivirel.gm.sos.onboarding.valueswithoutprice.fragments;

import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.os.Bundle;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import sleep.tracker.event.TutorialShownEvent;
import app.resources.ids.ViewIds;

import com.brivirel.android.BrivirelSdk;
import com.brivirel.gm.sos.onboarding.valueswithoutprice.ValuesWithoutPriceOnboardingOfferActivity;
import com.cxinc.app.sxv3.R;

import java.util.HashMap;

public final class MeetSleepzyFragment extends Fragment {

    /**
     * logShown posts a TutorialShownEvent with this page's fixed name and the int it is given.
     */
    public static final class Analytics {
        private Analytics() {
        }

        public void logShown(int i) {
            BrivirelSdk.logEvent(new TutorialShownEvent("OnboardingValuesWithoutPriceMeetSleepzy", i));
        }
    }
    /**
     * Maps each view id to its view; it is created lazily and cleared, not dropped, when the view
     * is destroyed.
     */
    private HashMap _$_findViewCache;
    public static final Analytics companion = new Analytics();

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_onboarding_meet, viewGroup, false);
        return inflate;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        Context context = getContext();
        // Without a context no colours or strings can be resolved, so the gradient is skipped but
        // the button listener is still set.
        if (context != null) {
            // Paint the title with a gradient spanning the text width.
            TextView textView = (TextView) findCachedView(ViewIds.tvSleepzy);
            // The width is measured for the string resource, not for the text the view holds, and
            // it sets how far the gradient runs.
            float measureText = textView.getPaint().measureText(context.getString(com.cxinc.app.sxv3.R.string.onboarding_sleepzy));
            int startColor = ContextCompat.getColor(context, com.cxinc.app.sxv3.R.color.dodgerBlue);
            int middleColor = ContextCompat.getColor(context, R.color.onboarding_gradient_middle);
            int endColor = ContextCompat.getColor(context, R.color.onboarding_gradient_end);
            TextView textView2 = (TextView) findCachedView(ViewIds.tvSleepzy);
            // The gradient runs from the top-left corner to the point (text width, text size).
            // Null positions spread the colours evenly at 0, 0.5 and 1, and CLAMP holds the end
            // colours beyond those points.
            LinearGradient linearGradient = new LinearGradient(0.0f, 0.0f, measureText, textView2.getTextSize(), new int[]{startColor, middleColor, endColor}, (float[]) null, Shader.TileMode.CLAMP);
            TextView textView3 = (TextView) findCachedView(ViewIds.tvSleepzy);
            TextPaint paint = textView3.getPaint();
            paint.setShader(linearGradient);
            ((TextView) findCachedView(ViewIds.tvSleepzy)).setTextColor(startColor);
        }
        ((Button) findCachedView(ViewIds.btnGetStarted)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ValuesWithoutPriceOnboardingOfferActivity.Companion.finishActivity(MeetSleepzyFragment.this.getActivity());
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    public void clearViewCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    // Looks a view up by id once and caches it until the view is destroyed.
    public View findCachedView(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                // Before onCreateView or after onDestroyView there is no root view, so the lookup
                // returns null and caches nothing.
                return null;
            }
            view = view2.findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }
}
