/*
 * Supplies the onboarding pager with one fragment per OnboardingPage, over a fixed list of four
 * pages. getCount, getItem and getPage all read that one list, so a pager position means the same
 * page in each of them.
 */
package com.brivirel.gm.sos.onboarding.old;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.brivirel.gm.sos.onboarding.old.pages.MeetSleepzyFragment;
import com.brivirel.gm.sos.onboarding.old.pages.SleepAnalysisFragment;
import com.brivirel.gm.sos.onboarding.old.pages.SnoringFragment;
import com.brivirel.gm.sos.onboarding.old.pages.SubscriptionFragment;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

import java.util.List;

public final class OnboardingPagerAdapter extends FragmentPagerAdapter {
   private final List<OnboardingPage> pages;

   public OnboardingPagerAdapter(FragmentManager fragmentManager) {
      super(fragmentManager);
      Intrinsics.checkParameterIsNotNull(fragmentManager, "fragmentManager");
      // This order sets the pager positions: 0 is MEET_SLEEPZY and 3 is SUBS, so reordering it
      // changes which fragment each position builds.
      this.pages = CollectionsKt.listOf(new OnboardingPage[]{OnboardingPage.MEET_SLEEPZY, OnboardingPage.SLEEP_ANALYSIS, OnboardingPage.SNORING, OnboardingPage.SUBS});
   }

   @Override
   public int getCount() {
      return this.pages.size();
   }

   @Override
   public Fragment getItem(int position) {
      // A position outside 0..3 throws from the list lookup before any fragment is built, and each
      // call creates a new fragment instance.
      OnboardingPage page = this.pages.get(position);
      Fragment fragment;
      switch(page) {
         case MEET_SLEEPZY:
            fragment = new MeetSleepzyFragment();
            break;
         case SLEEP_ANALYSIS:
            fragment = new SleepAnalysisFragment();
            break;
         case SNORING:
            fragment = new SnoringFragment();
            break;
         case SUBS:
            fragment = new SubscriptionFragment();
            break;
         default:
            // Reached only if the enum gains a value that has no case above.
            throw new NoWhenBranchMatchedException();
      }

      return fragment;
   }

   /**
    * Maps a pager position back to its page, using the same list and the same bounds as getItem.
    */
   public final OnboardingPage getPage(int position) {
      return this.pages.get(position);
   }
}
