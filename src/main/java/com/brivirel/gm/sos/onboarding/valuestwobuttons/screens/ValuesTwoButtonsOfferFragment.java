/*
 * Shows the offer page of the two-button values onboarding and routes its buttons to
 * ValuesTwoButtonsOnboardingOfferActivity. The subscribe button calls purchaseSubs and the close
 * button calls finishActivity. Views come from a lazily built cache that onDestroyView clears.
 * Until content has been shown, each time the page becomes visible it asks the activity to
 * updateContent. showDescriptionAndButton then sets the description and subscribe button text and
 * marks the content shown.
 */
package com.brivirel.gm.sos.onboarding.valuestwobuttons.screens;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.brivirel.android.BrivirelSdk;
import com.brivirel.gm.sos.onboarding.valuestwobuttons.ValuesTwoButtonsOnboardingOfferActivity;
import com.cxinc.app.sxv3.R;

import sleep.tracker.event.TutorialShownEvent;
import app.resources.ids.ViewIds;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class ValuesTwoButtonsOfferFragment extends Fragment {
    /**
     * Created when the class loads, giving shared access to logScreenShown.
     */
    public static final Companion companion = new Companion(null);

    private HashMap viewCache;
    /**
     * Set only by showDescriptionAndButton; once true it stops setUserVisibleHint from requesting
     * content again.
     */
    private boolean descriptionShown;

    public void clearViewCache() {
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    /**
     * Both texts are written through the view cache, so this throws if called while the fragment
     * has no view.
     */
    public final void showDescriptionAndButton(String descriptionText, String subsButtonText) {
        Intrinsics.checkParameterIsNotNull(descriptionText, "descriptionText");
        Intrinsics.checkParameterIsNotNull(subsButtonText, "subsButtonText");
        this.descriptionShown = true;
        TextView description = (TextView)this.getCachedView(ViewIds.description);
        Intrinsics.checkExpressionValueIsNotNull(description, "description");
        description.setText(descriptionText);
        Button btnSubscribe = (Button)this.getCachedView(ViewIds.btnSubscribe);
        Intrinsics.checkExpressionValueIsNotNull(btnSubscribe, "btnSubscribe");
        btnSubscribe.setText(subsButtonText);
    }

    // Finds a view by id in the fragment's root view and caches it.
    public View getCachedView(int n) {
        View cachedView;
        // Created on the first lookup, so clearViewCache before any lookup does nothing.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View result;
        if ((cachedView = (View)this.viewCache.get(n)) == null) {
            View root;
            // There is no root before onCreateView or after onDestroyView, so null is returned and
            // nothing is cached.
            if ((root = this.getView()) == null) {
                result = null;
                return result;
            }

            cachedView = root.findViewById(n);
            // A missing id caches null, which the next call treats as a miss and looks up again.
            this.viewCache.put(n, cachedView);
        }

        result = cachedView;
        return result;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        return inflater.inflate(R.layout.fragment_values_two_buttons_offer, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops views of the destroyed view so that a recreated view is looked up afresh.
        this.clearViewCache();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);
        ((Button)this.getCachedView(ViewIds.btnSubscribe)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                ValuesTwoButtonsOnboardingOfferActivity.Companion.purchaseSubs(ValuesTwoButtonsOfferFragment.this.getActivity());
            }
        });
        ((ImageButton)this.getCachedView(ViewIds.btnClose)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                ValuesTwoButtonsOnboardingOfferActivity.Companion.finishActivity(ValuesTwoButtonsOfferFragment.this.getActivity());
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Runs when the pager marks this page visible and repeats the request until
        // descriptionShown is true.
        if (isVisibleToUser && !this.descriptionShown) {
            ValuesTwoButtonsOnboardingOfferActivity.Companion.updateContent(this.getActivity());
        }

    }

    public static final class Companion {
        /**
         * Logs a TutorialShownEvent with the given number, under the same fixed screen name as the
         * values offer fragment.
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
