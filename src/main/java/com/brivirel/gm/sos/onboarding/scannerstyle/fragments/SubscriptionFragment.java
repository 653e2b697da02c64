/*
 * Shows the final onboarding page, with a trial subscribe button, a regular subscribe button and a
 * close button; each hands the current activity to ScannerStyleOnboardingOfferActivity. Button
 * texts arrive later through setSubscriptionButtons. Until that has run, the page asks the
 * activity to update prices each time it becomes visible, and buttonsShown stops those requests
 * once the texts are set. Views come from viewCache, filled lazily by findCachedView and emptied
 * in onDestroyView.
 */
package com.brivirel.gm.sos.onboarding.scannerstyle.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import sleep.tracker.event.TutorialShownEvent;
import e.f.a.e.extensions.ViewExtensionsKt;
import app.resources.ids.ViewIds;

import com.brivirel.android.BrivirelSdk;
import com.brivirel.gm.sos.onboarding.scannerstyle.ScannerStyleOnboardingOfferActivity;
import com.cxinc.app.sxv3.R;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.HashMap;

public final class SubscriptionFragment extends Fragment {

    public static final Companion Companion = new Companion(null);

    /**
     * Becomes true on the first setSubscriptionButtons call, and nothing in this class resets it,
     * so price updates are requested only until then.
     */
    private boolean buttonsShown;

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
            if (root == null) {
                // Without a root view, null is returned and nothing is cached.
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
        return inflater.inflate(R.layout.fragment_scanner_style_subscription, container, false);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final Button btnSubscribeWithTrial = (Button) findCachedView(ViewIds.btnSubscribeWithTrial);
        final Button btnSubscribe = (Button) findCachedView(ViewIds.btnSubscribe);
        final ImageButton closeButton = (ImageButton) findCachedView(ViewIds.btnClose);

        // The trial purchase, regular purchase and close actions each read getActivity only when
        // tapped.
        btnSubscribeWithTrial.setOnClickListener(
                v -> ScannerStyleOnboardingOfferActivity.Companion.purchaseTrialFromActivity(getActivity())
        );
        btnSubscribe.setOnClickListener(
                v -> ScannerStyleOnboardingOfferActivity.Companion.purchaseRegularFromActivity(getActivity())
        );
        closeButton.setOnClickListener(
                v -> ScannerStyleOnboardingOfferActivity.Companion.finishFromActivity(getActivity())
        );
    }

    /**
     * Sets the texts of the subscription buttons.
     *
     * @param subsButtonText text for the subscribe button
     * @param allCapsBtnTitle whether the trial button title is all caps
     * @param freeTrialText string resource for the trial button, or null to hide it
     */
    public final void setSubscriptionButtons(@NonNull String subsButtonText, boolean allCapsBtnTitle, @Nullable Integer freeTrialText) {
        // A non-null value is a string resource id, so setText(int) resolves it. For example, a
        // trial resource with allCapsBtnTitle true shows that string in capitals.
        if (freeTrialText != null) {
            final Button btnSubscribeWithTrial = (Button) findCachedView(ViewIds.btnSubscribeWithTrial);
            btnSubscribeWithTrial.setText(freeTrialText.intValue());
            btnSubscribeWithTrial.setAllCaps(allCapsBtnTitle);
            ViewExtensionsKt.show(btnSubscribeWithTrial);
        } else {
            // With no trial text the trial button is hidden, which leaves only the regular
            // subscribe button. The subscribe text below is set in both cases.
            ViewExtensionsKt.setHidden(findCachedView(ViewIds.btnSubscribeWithTrial), true);
        }

        // From here on, setUserVisibleHint no longer asks the activity for prices.
        buttonsShown = true;

        ((Button) findCachedView(ViewIds.btnSubscribe)).setText(subsButtonText);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Both conditions are needed: hiding the page never triggers a request, and once
        // buttonsShown is true, showing the page again does not trigger one either.
        if (isVisibleToUser && !buttonsShown) {
            ScannerStyleOnboardingOfferActivity.Companion.updateFragmentPriceFromActivity(getActivity());
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Clears references into the destroyed hierarchy, so a recreated view gets fresh lookups.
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
         * Builds the shared static instance; the marker is ignored.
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
            // Sends a TutorialShownEvent named OnboardingScannerStyleSubscriptionScreen with the
            // given number.
            BrivirelSdk.logEvent(
                    new TutorialShownEvent("OnboardingScannerStyleSubscriptionScreen", styleId)
            );
        }
    }
}
