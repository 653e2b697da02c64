/*
 * Shows the offer page of the values onboarding and hands its actions to
 * ValuesOnboardingOfferActivity. Views are looked up through a per-fragment cache that is built
 * lazily and emptied by onDestroyView. While no description has been shown, each time the page
 * becomes visible the fragment asks the activity to update the description. showDescription fills
 * in the text and marks it shown. The close button calls the activity's close helper.
 */
package com.brivirel.gm.sos.onboarding.values.intro;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.brivirel.android.BrivirelSdk;
import com.brivirel.gm.sos.onboarding.values.ValuesOnboardingOfferActivity;
import com.cxinc.app.sxv3.R;

import sleep.tracker.event.TutorialShownEvent;
import app.resources.ids.ViewIds;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class ValuesOnboardingOfferFragment extends Fragment {

    /**
     * Sets the description text. It throws if the fragment has no view, because the cached lookup
     * then returns null.
     */
    public final void showDescription(String descriptionText) {
        Intrinsics.checkParameterIsNotNull(descriptionText, "descriptionText");
        this.descriptionShown = true;
        TextView description = (TextView)this.getCachedView(ViewIds.description);
        Intrinsics.checkExpressionValueIsNotNull(description, "description");
        description.setText(descriptionText);
    }

    /**
     * Keyed by view id. It holds views of the current view only, which is why it is cleared when
     * the view is destroyed.
     */
    private HashMap viewCache;
    private boolean descriptionShown;
    public static final ValuesOnboardingOfferFragment.Companion companion;

    // Finds a view by id in the fragment's root view and caches it.
    public View getCachedView(final int n) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View value;
        if ((value = (View)this.viewCache.get(n)) == null) {
            final View view = this.getView();
            // Before onCreateView or after onDestroyView there is no root, so null is returned and
            // nothing is cached.
            if (view == null) {
                return null;
            }
            value = view.findViewById(n);
            this.viewCache.put(n, value);
        }
        return value;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        return inflater.inflate(R.layout.fragment_values_onboarding_offer, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Without this, a recreated view would receive views from the destroyed one.
        this.clearViewCache();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);
        ((ImageButton)this.getCachedView(ViewIds.btnClose)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                ValuesOnboardingOfferActivity.Companion.close(ValuesOnboardingOfferFragment.this.getActivity());
            }
        });
    }

    static {
        companion = new Companion(null);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // descriptionShown is set only by showDescription, so the activity is asked again on each
        // visible call until that happens.
        if (isVisibleToUser && !this.descriptionShown) {
            ValuesOnboardingOfferActivity.Companion.updateDescription(this.getActivity());
        }
    }

    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    public static final class Companion {
        /**
         * Logs a TutorialShownEvent under a fixed screen name with the given number.
         */
        public final void logScreenShown(int screenNumber) {
            BrivirelSdk.logEvent(new TutorialShownEvent("OnboardingNewSubscriptionScreen", screenNumber));
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
