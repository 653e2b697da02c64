/*
 * Supplies the three values onboarding pages to a ViewPager. The steps list fixes how many pages
 * there are and their order. getItem turns a position into a new fragment through the
 * ValuesOnboardingStepMapping table. getStep tells callers which step sits at a position.
 */
package com.brivirel.gm.sos.onboarding.values;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.brivirel.gm.sos.onboarding.values.intro.SleepPhaseFragment;
import com.brivirel.gm.sos.onboarding.values.intro.SnoringFragment;
import com.brivirel.gm.sos.onboarding.values.intro.ValuesOnboardingOfferFragment;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

import java.util.List;

public final class ValuesOnboardingPagerAdapter extends FragmentPagerAdapter {

    public ValuesOnboardingPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
        Intrinsics.checkParameterIsNotNull(fragmentManager, "fragmentManager");
    }

    /**
     * The order PHASE, SOUND, SUBS makes position 0 the sleep phase page and position 2 the offer
     * page.
     */
    private final List<ValuesOnboardingStep> steps = CollectionsKt.listOf(new ValuesOnboardingStep[]{ValuesOnboardingStep.PHASE, ValuesOnboardingStep.SOUND, ValuesOnboardingStep.SUBS});

    @Override
    public int getCount() {
        return this.steps.size();
    }

    @Override
    public Fragment getItem(int position) {
        int xorValue = 5 ^ 1;
        // Example: position 1 gives SOUND, whose ordinal 1 maps to table value 2, so a
        // SnoringFragment is returned.
        switch (ValuesOnboardingStepMapping.$EnumSwitchMapping$0[this.steps.get(position).ordinal()]) {
            case 1:
                return new SleepPhaseFragment();
            case 2:
                return new SnoringFragment();
            case 3:
                return new ValuesOnboardingOfferFragment();
            default:
                // Reached only for a step whose table entry is 0.
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Positions outside 0 to 2 throw from List.get.
     */
    public final ValuesOnboardingStep getStep(int position) {
        return this.steps.get(position);
    }
}
