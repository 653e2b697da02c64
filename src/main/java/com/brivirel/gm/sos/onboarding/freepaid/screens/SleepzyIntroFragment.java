/*
 * Onboarding page that introduces Sleepzy. When it has a context, it paints its title with a
 * three-color gradient sized to the measured title string. Its Get Started button calls
 * FreePaidOnboardingOfferActivity.Companion.advancePage. Views come from an id cache that
 * onDestroyView empties. The static analytics object logs a tutorial-shown event under this page's
 * name.
 */
package com.brivirel.gm.sos.onboarding.freepaid.screens;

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

import androidx.fragment.app.Fragment;

import com.brivirel.android.BrivirelSdk;
import com.brivirel.gm.sos.onboarding.freepaid.FreePaidOnboardingOfferActivity;
import com.cxinc.app.sxv3.R;

import sleep.tracker.event.TutorialShownEvent;
import app.resources.ids.ViewIds;

import java.util.HashMap;

public final class SleepzyIntroFragment extends Fragment {

    /**
     * Shared by the class and reached as SleepzyIntroFragment.analytics.
     */
    public static final SleepzyIntroFragment.SleepzyIntroAnalytics analytics = new SleepzyIntroFragment.SleepzyIntroAnalytics();
    private HashMap viewCache;

    public void clearViewCache() {
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    // Looks a view up once and keeps it by id
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        if (view == null) {
            View root = this.getView();
            if (root == null) {
                // Without a view, null is returned and nothing is cached, so a later call after
                // the view exists still finds it.
                return null;
            }

            view = root.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_onboarding_meet, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the cache is empty, so the next onViewCreated finds views in the new layout.
        this.clearViewCache();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Context context = this.getContext();
        // With no context the gradient is skipped, but the Get Started listener below is still
        // set.
        if (context != null) {
            TextView titleView = (TextView) this.findCachedView(ViewIds.tvSleepzy);
            // The width comes from the onboarding_sleepzy string measured with the title's paint,
            // not from the view's width. For a string measuring 200 px the gradient ends 200 px
            // from the left.
            float textWidth = titleView.getPaint().measureText(context.getString(com.cxinc.app.sxv3.R.string.onboarding_sleepzy));
            int firstColor = androidx.core.content.ContextCompat.getColor(context, com.cxinc.app.sxv3.R.color.dodgerBlue);
            int middleColor = androidx.core.content.ContextCompat.getColor(context, R.color.onboarding_gradient_middle);
            int lastColor = androidx.core.content.ContextCompat.getColor(context, R.color.onboarding_gradient_end);
            titleView = (TextView) this.findCachedView(ViewIds.tvSleepzy);
            // The text size in pixels becomes the gradient's vertical extent. With 200 px and 48
            // px, the gradient runs diagonally from (0,0) to (200,48).
            float textHeight = titleView.getTextSize();

            // Gradient fill for the title text, spanning its measured width and text size
            Shader gradient = new LinearGradient(0.0F, 0.0F, textWidth, textHeight, new int[]{firstColor, middleColor, lastColor}, null, Shader.TileMode.CLAMP);
            // With null positions the three colors are evenly spaced, so the middle color falls at
            // (100,24) in that example. CLAMP repeats the end colors beyond the line.
            titleView = (TextView) this.findCachedView(ViewIds.tvSleepzy);
            TextPaint paint = titleView.getPaint();
            paint.setShader(gradient);
            ((TextView) this.findCachedView(ViewIds.tvSleepzy)).setTextColor(firstColor);
        }

        ((Button) this.findCachedView(ViewIds.btnGetStarted)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // The host activity is passed as is; it may be null once the fragment has
                // detached.
                FreePaidOnboardingOfferActivity.Companion.advancePage(SleepzyIntroFragment.this.getActivity());
            }
        });
    }

    public static final class SleepzyIntroAnalytics {
        private SleepzyIntroAnalytics() {
        }

        /**
         * Logs under the fixed name "OnboardingFreePaidMeetSleepzy" with the step the caller
         * passes.
         */
        public final void logEvent(int step) {
            BrivirelSdk.logEvent(new TutorialShownEvent("OnboardingFreePaidMeetSleepzy", step));
        }
    }

}
