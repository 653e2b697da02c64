/*
 * First onboarding page: it inflates its layout, paints the title text with a three-colour
 * gradient and moves the pager on when the start button is tapped. Views come from a per-fragment
 * id cache that is filled on first lookup and emptied in onDestroyView. The companion only logs a
 * tutorial-shown event for a given page number.
 */
package com.brivirel.gm.sos.onboarding.old.pages;

import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.os.Bundle;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.brivirel.android.BrivirelSdk;
import com.brivirel.gm.sos.onboarding.old.OldOnboardingOfferActivity;
import com.cxinc.app.sxv3.R;

import sleep.tracker.event.TutorialShownEvent;
import app.resources.ids.ViewIds;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class MeetSleepzyFragment extends Fragment {
   public static final MeetSleepzyFragment.MeetSleepzyCompanion Companion = new MeetSleepzyFragment.MeetSleepzyCompanion(null);
   /**
    * Id-to-view map created on first lookup; a null value stored for an id missing from the layout
    * counts as a miss, so that id is searched again next time.
    */
   private HashMap viewCache;

   /**
    * Empties the map rather than discarding it, so the next lookup refills it from whatever view
    * exists then.
    */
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
            // On a miss before onCreateView returns or after onDestroyView, getView is null, so
            // null is returned and nothing is stored.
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
      return inflater.inflate(R.layout.fragment_onboarding_meet, container, false);
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      // Dropping the cached views here stops a recreated view from being handed the destroyed
      // view's children.
      this.clearViewCache();
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      Intrinsics.checkParameterIsNotNull(view, "view");
      super.onViewCreated(view, savedInstanceState);
      Context context = this.getContext();
      // Without a context only the gradient is skipped; the button listener below is still
      // attached.
      if (context != null) {
         // Paints the title text with a horizontal colour gradient.
         TextView title = (TextView)this.findCachedView(ViewIds.tvSleepzy);
         Intrinsics.checkExpressionValueIsNotNull(title, "tvSleepzy");
         float textWidth = title.getPaint().measureText(context.getString(com.cxinc.app.sxv3.R.string.onboarding_sleepzy));
         int startColor = androidx.core.content.ContextCompat.getColor(context, com.cxinc.app.sxv3.R.color.dodgerBlue);
         title = (TextView)this.findCachedView(ViewIds.tvSleepzy);
         Intrinsics.checkExpressionValueIsNotNull(title, "tvSleepzy");
         float textSize = title.getTextSize();
         // With null positions the three colours are spread evenly from the top-left corner to
         // (text width, text size); for text 300 px wide and 40 px tall the middle colour sits at
         // (150, 20), and CLAMP extends the end colours beyond that point.
         LinearGradient gradient = new LinearGradient(0.0F, 0.0F, textWidth, textSize, new int[]{startColor, androidx.core.content.ContextCompat.getColor(context, R.color.onboarding_gradient_middle), androidx.core.content.ContextCompat.getColor(context, R.color.onboarding_gradient_end)}, null, Shader.TileMode.CLAMP);
         title = (TextView)this.findCachedView(ViewIds.tvSleepzy);
         Intrinsics.checkExpressionValueIsNotNull(title, "tvSleepzy");
         TextPaint paint = title.getPaint();
         Intrinsics.checkExpressionValueIsNotNull(paint, "tvSleepzy.paint");
         paint.setShader(gradient);
         ((TextView)this.findCachedView(ViewIds.tvSleepzy)).setTextColor(startColor);
      }

      ((Button)this.findCachedView(ViewIds.btnGetStarted)).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View v) {
            // getActivity is null once the fragment is detached, and that null is passed on as is.
            OldOnboardingOfferActivity.Companion.goToNextPage(MeetSleepzyFragment.this.getActivity());
         }
      });
   }

   public static final class MeetSleepzyCompanion {
      private MeetSleepzyCompanion() {
      }

      public MeetSleepzyCompanion(DefaultConstructorMarker constructorMarker) {
         this();
      }

      /**
       * Logs under this page's fixed event name with the page number the caller supplies.
       */
      public final void logEvent(int pageNumber) {
         BrivirelSdk.logEvent(new TutorialShownEvent("OnboardingOldMeetSleepzy", pageNumber));
      }
   }
}
