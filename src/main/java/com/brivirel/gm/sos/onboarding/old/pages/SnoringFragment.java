/*
 * Third onboarding page: it inflates its own layout and wires its next button to the shared helper
 * that advances the pager, passing the host activity. Views are looked up once by id and cached
 * until onDestroyView empties the cache. The companion logs a tutorial-shown event for the page
 * number it is given.
 */
package com.brivirel.gm.sos.onboarding.old.pages;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import com.brivirel.android.BrivirelSdk;
import com.brivirel.gm.sos.onboarding.old.OldOnboardingOfferActivity;
import com.cxinc.app.sxv3.R;

import sleep.tracker.event.TutorialShownEvent;
import app.resources.ids.ViewIds;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class SnoringFragment extends Fragment {
   public static final SnoringFragment.SnoringCompanion Companion = new SnoringFragment.SnoringCompanion(null);
   private HashMap viewCache;

   public void clearViewCache() {
      if (this.viewCache != null) {
         this.viewCache.clear();
      }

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
            // A miss while no view exists returns null without caching anything, so a later call
            // can still find the view.
            if (root == null) {
               result = null;
               break lookup;
            }

            result = root.findViewById(id);
            // A null result is stored too, but the miss test above treats it as uncached.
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
      return inflater.inflate(R.layout.fragment_onboarding_snoring, container, false);
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      // Clearing after super.onDestroyView drops references to views that no longer belong to a
      // live layout.
      this.clearViewCache();
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      Intrinsics.checkParameterIsNotNull(view, "view");
      super.onViewCreated(view, savedInstanceState);
      ((Button)this.findCachedView(ViewIds.btnNext)).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View v) {
            OldOnboardingOfferActivity.Companion.goToNextPage(SnoringFragment.this.getActivity());
         }
      });
   }

   public static final class SnoringCompanion {
      private SnoringCompanion() {
      }

      public SnoringCompanion(DefaultConstructorMarker constructorMarker) {
         this();
      }

      public final void logEvent(int pageNumber) {
         // Sends the tutorial-shown event under this page's fixed name.
         BrivirelSdk.logEvent(new TutorialShownEvent("OnboardingOldSnoring", pageNumber));
      }
   }
}
