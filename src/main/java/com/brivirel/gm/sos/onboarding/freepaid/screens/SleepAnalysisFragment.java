/*
 * Onboarding page for sleep analysis. It inflates its layout and, once the view exists, sends Next
 * taps to FreePaidOnboardingOfferActivity.Companion.advancePage with the host activity. Views come
 * from a per-fragment id cache that onDestroyView empties, so a recreated view never gets
 * references from the old one. The static analytics object logs a tutorial-shown event with this
 * page's name and a caller-given step.
 */
package com.brivirel.gm.sos.onboarding.freepaid.screens;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import com.brivirel.android.BrivirelSdk;
import com.brivirel.gm.sos.onboarding.freepaid.FreePaidOnboardingOfferActivity;
import com.cxinc.app.sxv3.R;

import sleep.tracker.event.TutorialShownEvent;
import app.resources.ids.ViewIds;

import java.util.HashMap;

public final class SleepAnalysisFragment extends Fragment {

        /**
         * One instance is shared by the whole class and reached as
         * SleepAnalysisFragment.analytics.
         */
        public static final SleepAnalysisFragment.SleepAnalysisAnalytics analytics = new SleepAnalysisFragment.SleepAnalysisAnalytics();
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
                // getView is null before onCreateView returns and after the view is destroyed;
                // then the lookup returns null and caches nothing.
                if (root == null) {
                    return null;
                }

                view = root.findViewById(id);
                this.viewCache.put(id, view);
            }

            return view;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return inflater.inflate(R.layout.fragment_onboarding_sleep_analysis, container, false);
        }

        @Override
        public void onDestroyView() {
            super.onDestroyView();
            // Clearing after super.onDestroyView drops views of the destroyed layout; the next
            // lookup finds them in the new one.
            this.clearViewCache();
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            ((Button) this.findCachedView(ViewIds.btnNext)).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    // getActivity is passed as is; it is null if the fragment is no longer
                    // attached.
                    FreePaidOnboardingOfferActivity.Companion.advancePage(SleepAnalysisFragment.this.getActivity());
                }
            });
        }

        public static final class SleepAnalysisAnalytics {
            private SleepAnalysisAnalytics() {
            }

            /**
             * The step number is supplied by the caller and sent with the fixed name
             * "OnboardingFreePaidSleepAnalysis".
             */
            public final void logEvent(int step) {
                BrivirelSdk.logEvent(new TutorialShownEvent("OnboardingFreePaidSleepAnalysis", step));
            }
        }

}
