/*
 * Last onboarding page, which holds the subscription offer. The first time it becomes visible
 * without a description, it asks the activity through sendDetails. showContent then fills the
 * description and the subscribe button, reveals both and marks the content as set. Subscribe and
 * close taps go to the activity's purchaseSku and close. Views come from an id cache emptied with
 * the view.
 */
package com.brivirel.gm.sos.onboarding.freepaid.screens;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.brivirel.android.BrivirelSdk;
import com.brivirel.gm.sos.onboarding.freepaid.FreePaidOnboardingOfferActivity;
import com.cxinc.app.sxv3.R;

import sleep.tracker.event.TutorialShownEvent;
import e.f.a.e.extensions.ViewExtensionsKt;
import app.resources.ids.ViewIds;

import java.util.HashMap;

public final class SubscriptionFragment extends Fragment {

    public static final SubscriptionFragment.SubscriptionAnalytics analytics = new SubscriptionFragment.SubscriptionAnalytics();
    /**
     * Set by showContent; while false, each time the page becomes visible it asks for details
     * again.
     */
    private boolean descriptionSet;
    private HashMap viewCache;

    public void clearViewCache() {
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }

    }

    /**
     * Needs a live view: before onCreateView or after onDestroyView, findCachedView returns null.
     */
    public final void showContent(String descriptionText, boolean isButtonUpperCase, Integer subscribeTextRes) {
        this.descriptionSet = true;
        TextView descriptionView = (TextView) this.findCachedView(ViewIds.description);
        descriptionView.setText(descriptionText);
        descriptionView = (TextView) this.findCachedView(ViewIds.description);
        ViewExtensionsKt.show(descriptionView);
        Button subscribeButton = (Button) this.findCachedView(ViewIds.btnSubscribe);
        subscribeButton.setAllCaps(isButtonUpperCase);
        ((Button) this.findCachedView(ViewIds.btnSubscribe)).setText(subscribeTextRes != null ? subscribeTextRes : R.string.sos_try_for_free);
        Button shownButton = (Button) this.findCachedView(ViewIds.btnSubscribe);
        ViewExtensionsKt.show(shownButton);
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
                // Null is returned and nothing cached when the fragment has no view.
                return null;
            }

            view = root.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(com.cxinc.app.sxv3.R.layout.fragment_free_paid_subscription, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the view cache is emptied here; descriptionSet keeps its value.
        this.clearViewCache();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((Button) this.findCachedView(ViewIds.btnSubscribe)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // Buying is delegated to the activity's companion with the host activity, which is
                // null if the fragment has detached.
                FreePaidOnboardingOfferActivity.Companion.purchaseSku(SubscriptionFragment.this.getActivity());
            }
        });
        ((ImageButton) this.findCachedView(ViewIds.btnClose)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                FreePaidOnboardingOfferActivity.Companion.close(SubscriptionFragment.this.getActivity());
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The adapter uses FragmentPagerAdapter's single-argument constructor, which keeps the
        // user-visible-hint behaviour, so this runs as pages become current. The first time this
        // page shows, sendDetails is called. Once showContent has run, swiping away and back calls
        // it no more.
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && !this.descriptionSet) {
            FreePaidOnboardingOfferActivity.Companion.sendDetails(this.getActivity());
        }

    }

    public static final class SubscriptionAnalytics {
        private SubscriptionAnalytics() {
        }

        /**
         * Logs with the fixed name "OnboardingFreePaidSubscriptionScreen" and the caller's step.
         */
        public final void logEvent(int step) {
            BrivirelSdk.logEvent(new TutorialShownEvent("OnboardingFreePaidSubscriptionScreen", step));
        }
    }
}
