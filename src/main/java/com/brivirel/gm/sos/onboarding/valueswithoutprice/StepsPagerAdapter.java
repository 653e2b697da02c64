/*
 * Supplies the onboarding pager with one fragment per step, in the order of the steps list.
 * getCount sizes the pager from that list, and getItem maps a position through getStep to a new
 * fragment. As a FragmentPagerAdapter, it calls getItem only for pages the FragmentManager does
 * not already hold.
 */
package com.brivirel.gm.sos.onboarding.valueswithoutprice;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.brivirel.gm.sos.onboarding.valueswithoutprice.fragments.MeetSleepzyFragment;
import com.brivirel.gm.sos.onboarding.valueswithoutprice.fragments.SleepAnalysisFragment;
import com.brivirel.gm.sos.onboarding.valueswithoutprice.fragments.SnoringFragment;
import com.brivirel.gm.sos.onboarding.valueswithoutprice.fragments.SubscriptionFragment;

import kotlin.collections.CollectionsKt;

import java.util.List;

import kotlin.NoWhenBranchMatchedException;

public final class StepsPagerAdapter extends FragmentPagerAdapter {

    /**
     * The order of this list, not the enum order, sets the page order: position 0 is MEET_SLEEPZY
     * and position 3 is SUBS.
     */
    private final List<ValuesWithoutPriceStep> steps = CollectionsKt.listOf(
            new ValuesWithoutPriceStep[]{
                    ValuesWithoutPriceStep.MEET_SLEEPZY,
                    ValuesWithoutPriceStep.SLEEP_ANALYSIS,
                    ValuesWithoutPriceStep.SNORING,
                    ValuesWithoutPriceStep.SUBS
            }
    );

    public StepsPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    // Number of pages.
    @Override
    public int getCount() {
        return steps.size();
    }

    // Fragment shown on the page at the given position.
    @Override
    public Fragment getItem(int position) {
        // A position outside 0..3 makes getStep throw before any case is chosen.
        switch (getStep(position)) {
            case MEET_SLEEPZY:
                return new MeetSleepzyFragment();
            case SLEEP_ANALYSIS:
                return new SleepAnalysisFragment();
            case SNORING:
                return new SnoringFragment();
            case SUBS:
                return new SubscriptionFragment();
            default:
                // Reached only by a step that has no case above.
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Lets callers learn which step sits at a page; List.get throws IndexOutOfBoundsException for
     * a position below 0 or at or above getCount.
     */
    public final ValuesWithoutPriceStep getStep(int position) {
        return steps.get(position);
    }
}
