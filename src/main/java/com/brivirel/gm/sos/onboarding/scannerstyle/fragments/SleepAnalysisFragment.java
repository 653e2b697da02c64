/*
 * Shows the sleep analysis onboarding page. It inflates its layout and wires the next button, so a
 * tap asks the offer activity, read from getActivity at tap time, to move on. findCachedView fills
 * viewCache lazily from the current root view, and onDestroyView empties it so a recreated view is
 * looked up afresh. onPageShown forwards to the Companion's analytics call.
 */
package com.brivirel.gm.sos.onboarding.scannerstyle.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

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

public final class SleepAnalysisFragment extends Fragment {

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
            // No root exists before the view is created or after it is destroyed, so null is
            // returned and nothing is cached.
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            // The result is stored even when findViewById finds nothing. A null entry is looked up
            // again on the next call, because get returns null for it.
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
        return inflater.inflate(R.layout.fragment_onboarding_sleep_analysis, container, false);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final Button btnNext = (Button) findCachedView(ViewIds.btnNext);
        btnNext.setOnClickListener(v -> ScannerStyleOnboardingOfferActivity.Companion.goNextFromActivity(getActivity()));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Drops references into the destroyed hierarchy, so lookups on a new view do not return
        // the old views.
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
         * Builds the shared static instance; the marker is unused and construction forwards to the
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
            // Sends a TutorialShownEvent named OnboardingScannerStyleSleepAnalysis that carries
            // the given number.
            BrivirelSdk.logEvent(
                    new TutorialShownEvent("OnboardingScannerStyleSleepAnalysis", styleId)
            );
        }
    }
}
