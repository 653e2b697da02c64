/*
 * Third onboarding page, built like the sleep analysis page: it inflates its own layout and, when
 * the next button is tapped, passes the host activity to the offer activity's finishActivity. View
 * lookups go through findCachedView, which caches each id's view in a map that onDestroyView
 * clears.
 */
package com.brivirel.gm.sos.onboarding.valueswithoutprice.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import sleep.tracker.event.TutorialShownEvent;
import app.resources.ids.ViewIds;

import com.brivirel.android.BrivirelSdk;
import com.brivirel.gm.sos.onboarding.valueswithoutprice.ValuesWithoutPriceOnboardingOfferActivity;
import com.cxinc.app.sxv3.R;

import java.util.HashMap;

public final class SnoringFragment extends Fragment {

    public static final class Analytics {
        private Analytics() {
        }

        public void logShown(int i) {
            // Logs a TutorialShownEvent with this page's fixed name and the given int.
            BrivirelSdk.logEvent(new TutorialShownEvent("OnboardingValuesWithoutPriceSnoring", i));
        }
    }
    private HashMap _$_findViewCache;
    public static final Analytics companion = new Analytics();

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_onboarding_snoring, viewGroup, false);
        return inflate;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        ((Button) findCachedView(ViewIds.btnNext)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ValuesWithoutPriceOnboardingOfferActivity.Companion.finishActivity(SnoringFragment.this.getActivity());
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
        // A cached null counts as a miss, so an id absent from the layout is searched again on
        // each call.
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }
}
