/*
 * Last onboarding page, where the user picks a purchase. Its trial, subscribe and close buttons
 * pass the host activity to the offer activity's purchaseTrial, purchase and updateDots. When the
 * page becomes visible before any offer has been shown, setUserVisibleHint calls the activity's
 * updateFragment. showSubscribeButtons sets offerShown, and after that, visibility changes no
 * longer call updateFragment. Views are looked up through a per-fragment cache that onDestroyView
 * clears.
 */
package com.brivirel.gm.sos.onboarding.valueswithoutprice.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.fragment.app.Fragment;

import sleep.tracker.event.TutorialShownEvent;
import e.f.a.e.extensions.ViewExtensionsKt;
import app.resources.ids.ViewIds;

import com.brivirel.android.BrivirelSdk;
import com.brivirel.gm.sos.onboarding.valueswithoutprice.ValuesWithoutPriceOnboardingOfferActivity;
import com.cxinc.app.sxv3.R;

import java.util.HashMap;

public final class SubscriptionFragment extends Fragment {

    public static final class Analytics {
        private Analytics() {
        }

        public void logShown(int i) {
            BrivirelSdk.logEvent(new TutorialShownEvent("OnboardingValuesWithoutPriceSubscriptionScreen", i));
        }
    }
    private HashMap _$_findViewCache;
    /**
     * Set by showSubscribeButtons and never cleared here. As a field of the fragment rather than
     * the view, it stays true across view recreation for as long as this instance lives.
     */
    private boolean offerShown;
    public static final Analytics companion = new Analytics();

    /**
     * Needs the view to exist, since every button is fetched through findCachedView. A non-null
     * trialButtonTextRes is used as the trial button's string resource, and that button is then
     * shown with allCaps applied; null hides it. The plain subscribe button always gets
     * subsButtonText, and allCaps never touches it.
     */
    public final void showSubscribeButtons(String subsButtonText, boolean allCaps, Integer trialButtonTextRes) {
        if (trialButtonTextRes != null) {
            ((Button) findCachedView(ViewIds.btnSubscribeWithTrial)).setText(trialButtonTextRes.intValue());
            Button button = (Button) findCachedView(ViewIds.btnSubscribeWithTrial);
            button.setAllCaps(allCaps);
            Button button2 = (Button) findCachedView(ViewIds.btnSubscribeWithTrial);
            ViewExtensionsKt.show(button2);
        } else {
            Button button3 = (Button) findCachedView(ViewIds.btnSubscribeWithTrial);
            ViewExtensionsKt.setHidden(button3, true);
        }
        // Set on both branches, so hiding the trial button still counts as showing the offer.
        this.offerShown = true;
        Button button4 = (Button) findCachedView(ViewIds.btnSubscribe);
        button4.setText(subsButtonText);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_values_without_price_subscription, viewGroup, false);
        return inflate;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        ((Button) findCachedView(ViewIds.btnSubscribeWithTrial)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ValuesWithoutPriceOnboardingOfferActivity.Companion.purchaseTrial(SubscriptionFragment.this.getActivity());
            }
        });
        ((Button) findCachedView(ViewIds.btnSubscribe)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ValuesWithoutPriceOnboardingOfferActivity.Companion.purchase(SubscriptionFragment.this.getActivity());
            }
        });
        ((ImageButton) findCachedView(ViewIds.btnClose)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ValuesWithoutPriceOnboardingOfferActivity.Companion.updateDots(SubscriptionFragment.this.getActivity());
            }
        });
    }

    // Notifies the activity when this page becomes visible before the buttons were set up.
    @Override
    public void setUserVisibleHint(boolean z) {
        super.setUserVisibleHint(z);
        // FragmentPagerAdapter sets this hint as a page becomes current or stops being current.
        // Only a visible page with no offer yet calls updateFragment, so z false or offerShown
        // true does nothing.
        if (z && !this.offerShown) {
            ValuesWithoutPriceOnboardingOfferActivity.Companion.updateFragment(getActivity());
        }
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
                // Without a root view the lookup returns null, so calls must come between
                // onCreateView and onDestroyView.
                return null;
            }
            view = view2.findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }
}
