/*
 * Shows the first onboarding page. It inflates its layout, paints the title text with a
 * three-color diagonal gradient and wires the get-started button to advance the offer activity.
 * findCachedView fills viewCache lazily from the current root view, and onDestroyView empties that
 * cache so a new view gets fresh lookups. onPageShown forwards to the Companion's analytics call.
 */
package com.brivirel.gm.sos.onboarding.scannerstyle.fragments;

import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import sleep.tracker.event.TutorialShownEvent;
import app.resources.ids.ViewIds;

import com.brivirel.android.BrivirelSdk;
import com.brivirel.gm.sos.onboarding.scannerstyle.ScannerStyleOnboardingOfferActivity;
import com.cxinc.app.sxv3.R;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.HashMap;

public final class MeetSleepzyFragment extends Fragment {

    public static final Companion Companion = new Companion(null);

    private HashMap viewCache;

    /**
     * Clears the cached views.
     */
    public void clearViewCache() {
        HashMap cache = viewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    /**
     * Returns the view with the given id, cached after the first lookup.
     */
    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {
            View root = getView();
            // Before the view is created, or after it is destroyed, there is no root, so null is
            // returned and nothing is cached.
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    /**
     * {@inheritDoc}
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_onboarding_meet, container, false);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final Context context = getContext();

        // getContext is null when the fragment is not attached. The gradient is then skipped, but
        // the button is still wired.
        if (context != null) {
            final TextView tvMeetSleepzy = (TextView) findCachedView(ViewIds.tvSleepzy);
            // The gradient spans the onboarding_sleepzy string as measured with this TextView's
            // paint, not the view's width. With a 300 px measure and a 60 px text size, it runs
            // from (0,0) to (300,60).
            final float gradientWidth = tvMeetSleepzy.getPaint().measureText(context.getString(com.cxinc.app.sxv3.R.string.onboarding_sleepzy));
            final float gradientHeight = tvMeetSleepzy.getTextSize();

            final int color1 = androidx.core.content.ContextCompat.getColor(context, com.cxinc.app.sxv3.R.color.dodgerBlue);
            final int color2 = androidx.core.content.ContextCompat.getColor(context, R.color.onboarding_gradient_middle);
            final int color3 = androidx.core.content.ContextCompat.getColor(context, R.color.onboarding_gradient_end);

            // With null positions the three colors are spaced evenly, so color2 falls at the
            // midpoint, (150,30) in that example. CLAMP repeats the edge colors beyond both ends.
            final Shader textShader = new LinearGradient(0, 0, gradientWidth, gradientHeight,
                    new int[]{color1, color2, color3},
                    null, Shader.TileMode.CLAMP);

            ((TextView) findCachedView(ViewIds.tvSleepzy)).getPaint().setShader(textShader);
            ((TextView) findCachedView(ViewIds.tvSleepzy)).setTextColor(color1);
        }

        final Button btnMeetSleepzy = (Button) findCachedView(ViewIds.btnGetStarted);
        // getActivity is read when the button is tapped, not when the listener is set.
        btnMeetSleepzy.setOnClickListener(v -> {
            ScannerStyleOnboardingOfferActivity.Companion.goNextFromActivity(getActivity());
        });
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // The cached views belong to the destroyed hierarchy. Clearing them makes a recreated view
        // look its views up again instead of getting the old ones.
        clearViewCache();
    }

    /** Logs that this page was shown at the given 1-based position. */
    public static void onPageShown(int position) {
        Companion.logScreenEvent(position);
    }

    public static final class Companion {

        /**
         * Private constructor.
         */
        private Companion() {
        }

        /**
         * Builds the shared static instance; the marker is ignored and construction goes to the
         * private constructor.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Logs this screen's analytics event.
         *
         * @param styleId value sent with the event
         */
        public final void logScreenEvent(int styleId) {
            // Each call sends a TutorialShownEvent with the fixed name
            // OnboardingScannerStyleMeetSleepzy and the given number.
            BrivirelSdk.logEvent(
                    new TutorialShownEvent("OnboardingScannerStyleMeetSleepzy", styleId)
            );
        }
    }
}
