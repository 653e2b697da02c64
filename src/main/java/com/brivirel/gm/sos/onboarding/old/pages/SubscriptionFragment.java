/*
 * Last onboarding page, offering subscriptions: its buttons hand the host activity to helpers that
 * buy a trial, buy a subscription or close the screen. The offer text is filled in by showOffer.
 * When the page first becomes visible and no offer has been shown, setUserVisibleHint asks the
 * host to pass the data in; showOffer then sets hintShown so that request is not repeated. Views
 * are cached by id until onDestroyView.
 */
package com.brivirel.gm.sos.onboarding.old.pages;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.brivirel.android.BrivirelSdk;
import com.brivirel.gm.sos.onboarding.old.OldOnboardingOfferActivity;
import com.cxinc.app.sxv3.R;

import sleep.tracker.event.TutorialShownEvent;
import e.f.a.e.extensions.ViewExtensionsKt;
import app.resources.ids.ViewIds;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class SubscriptionFragment extends Fragment {
   public static final SubscriptionFragment.SubscriptionCompanion Companion = new SubscriptionFragment.SubscriptionCompanion(null);
   /**
    * Set by showOffer; while it is false, each time the page becomes visible it requests offer
    * data again. It outlives view destruction because only the view cache is cleared.
    */
   private boolean hintShown;
   private HashMap viewCache;

   public void clearViewCache() {
      if (this.viewCache != null) {
         this.viewCache.clear();
      }

   }

   /**
    * Call this only while the view exists; before that every lookup returns null and the first use
    * throws.
    */
   public final void showOffer(String trialText, String descriptionText, String subsButtonText, boolean allCaps, Integer buttonTextRes) {
      Intrinsics.checkParameterIsNotNull(trialText, "trialText");
      Intrinsics.checkParameterIsNotNull(descriptionText, "descriptionText");
      Intrinsics.checkParameterIsNotNull(subsButtonText, "subsButtonText");
      boolean hasTrial;
      // An empty trialText means there is no trial, so the trial button is hidden and its label
      // left alone; any non-empty text shows the button.
      if (trialText.length() > 0) {
         hasTrial = true;
      } else {
         hasTrial = false;
      }

      Button button;
      if (hasTrial) {
         button = (Button)this.findCachedView(ViewIds.btnSubscribeWithTrial);
         int textRes;
         // buttonTextRes overrides the default label: null gives R.string.sos_try_for_free, while
         // a given id is used as is.
         if (buttonTextRes != null) {
            textRes = buttonTextRes;
         } else {
            textRes = R.string.sos_try_for_free;
         }

         button.setText(textRes);
         button = (Button)this.findCachedView(ViewIds.btnSubscribeWithTrial);
         Intrinsics.checkExpressionValueIsNotNull(button, "btnSubscribeWithTrial");
         button.setAllCaps(allCaps);
         Button trialButton = (Button)this.findCachedView(ViewIds.btnSubscribeWithTrial);
         Intrinsics.checkExpressionValueIsNotNull(trialButton, "btnSubscribeWithTrial");
         // The shown branch calls show, so a trial button hidden by an earlier offer reappears
         // when a later offer has a trial.
         ViewExtensionsKt.show(trialButton);
      } else {
         button = (Button)this.findCachedView(ViewIds.btnSubscribeWithTrial);
         Intrinsics.checkExpressionValueIsNotNull(button, "btnSubscribeWithTrial");
         ViewExtensionsKt.setHidden(button, true);
      }

      // Set before the views are filled, so the visibility check stops requesting data even if a
      // lookup below throws.
      this.hintShown = true;
      TextView description = (TextView)this.findCachedView(ViewIds.description);
      Intrinsics.checkExpressionValueIsNotNull(description, "description");
      description.setText(descriptionText);
      description = (TextView)this.findCachedView(ViewIds.description);
      Intrinsics.checkExpressionValueIsNotNull(description, "description");
      ViewExtensionsKt.show(description);

      // The subscribe button label is updated whether or not there is a trial.
      button = (Button)this.findCachedView(ViewIds.btnSubscribe);
      Intrinsics.checkExpressionValueIsNotNull(button, "btnSubscribe");
      button.setText(subsButtonText);

   }

   // Looks a view up by id once and caches it until the view is destroyed.
   public View findCachedView(int id) {
      if (this.viewCache == null) {
         this.viewCache = new HashMap();
      }

      View root;
      Object result;
      lookup: {
         View cached = (View)this.viewCache.get(id);
         if (cached == null) {
            root = this.getView();
            if (root == null) {
               result = null;
               break lookup;
            }

            result = root.findViewById(id);
            this.viewCache.put(id, result);
         } else {
            result = cached;
         }
      }

      return (View)result;
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      Intrinsics.checkParameterIsNotNull(inflater, "inflater");
      return inflater.inflate(com.cxinc.app.sxv3.R.layout.fragment_old_onboarding_subscription, container, false);
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      this.clearViewCache();
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      Intrinsics.checkParameterIsNotNull(view, "view");
      super.onViewCreated(view, savedInstanceState);
      SubscriptionFragment fragment = this;
      ((Button)fragment.findCachedView(ViewIds.btnSubscribeWithTrial)).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View v) {
            OldOnboardingOfferActivity.Companion.purchaseTrial(SubscriptionFragment.this.getActivity());
         }
      });
      ((Button)fragment.findCachedView(ViewIds.btnSubscribe)).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View v) {
            OldOnboardingOfferActivity.Companion.purchaseSubs(SubscriptionFragment.this.getActivity());
         }
      });
      ((ImageButton)fragment.findCachedView(ViewIds.btnClose)).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View v) {
            OldOnboardingOfferActivity.Companion.finish(SubscriptionFragment.this.getActivity());
         }
      });
   }

   @Override
   public void setUserVisibleHint(boolean isVisibleToUser) {
      super.setUserVisibleHint(isVisibleToUser);
      // Called on every visibility change; only becoming visible before any offer has arrived
      // triggers the request, so later swipes back to this page do nothing.
      if (isVisibleToUser && !this.hintShown) {
         OldOnboardingOfferActivity.Companion.passDataToFragment(this.getActivity());
      }

   }

   public static final class SubscriptionCompanion {
      private SubscriptionCompanion() {
      }

      public SubscriptionCompanion(DefaultConstructorMarker constructorMarker) {
         this();
      }

      public final void logEvent(int pageNumber) {
         // Logs the tutorial-shown event under this page's fixed name with the given page number.
         BrivirelSdk.logEvent(new TutorialShownEvent("OnboardingOldSubscriptionScreen", pageNumber));
      }
   }
}
