/*
 * Feeds the free-paid onboarding pager with four pages in a fixed order. getCount reports that
 * list's size. getItem builds a new fragment for the page type at a position. pageAt lets callers
 * map a pager position back to its OnboardingPage.
 */
package com.brivirel.gm.sos.onboarding.freepaid;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.brivirel.gm.sos.onboarding.freepaid.screens.SleepAnalysisFragment;
import com.brivirel.gm.sos.onboarding.freepaid.screens.SleepzyIntroFragment;
import com.brivirel.gm.sos.onboarding.freepaid.screens.SnoringFragment;
import com.brivirel.gm.sos.onboarding.freepaid.screens.SubscriptionFragment;

import kotlin.collections.CollectionsKt;

import java.util.List;

public final class FreePaidOnboardingPagerAdapter extends FragmentPagerAdapter {

    /**
     * This order sets the positions: 0 is MEET_SLEEPZY, 1 SLEEP_ANALYSIS, 2 SNORING and 3 SUBS.
     * Reordering it changes which fragment each position gets.
     */
    private final List<OnboardingPage> pages = CollectionsKt.listOf(new OnboardingPage[]{OnboardingPage.MEET_SLEEPZY, OnboardingPage.SLEEP_ANALYSIS, OnboardingPage.SNORING, OnboardingPage.SUBS});

    public FreePaidOnboardingPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment;
        // A position outside 0..3 throws from List.get before the switch runs.
        switch (pages.get(position)) {
            case MEET_SLEEPZY:
                fragment = new SleepzyIntroFragment();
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
                // A constant added to OnboardingPage but not handled above ends here and throws.
                throw new kotlin.NoWhenBranchMatchedException();
        }
        return fragment;
    }

    public final OnboardingPage pageAt(int position) {
        return this.pages.get(position);
    }
}
