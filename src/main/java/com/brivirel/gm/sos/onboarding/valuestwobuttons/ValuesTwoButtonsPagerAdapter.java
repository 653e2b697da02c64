/*
 * Feeds the three two-button onboarding pages to a ViewPager. The steps list sets the page count
 * and order. getItem creates a fresh fragment for each position via the
 * ValuesTwoButtonsStepMapping table. getStep reports the step at a position.
 */
package com.brivirel.gm.sos.onboarding.valuestwobuttons;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.brivirel.gm.sos.onboarding.valuestwobuttons.screens.LightPhaseFragment;
import com.brivirel.gm.sos.onboarding.valuestwobuttons.screens.BrataDorFragment;
import com.brivirel.gm.sos.onboarding.valuestwobuttons.screens.ValuesTwoButtonsOfferFragment;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

import java.util.List;

public final class ValuesTwoButtonsPagerAdapter extends FragmentPagerAdapter {

    public ValuesTwoButtonsPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
        Intrinsics.checkParameterIsNotNull(fragmentManager, "fragmentManager");
    }

    /**
     * The order PHASE, SOUND, SUBS makes position 2 the offer page.
     */
    private final List<ValuesTwoButtonsOnboardingStep> steps = CollectionsKt.listOf(new ValuesTwoButtonsOnboardingStep[]{ValuesTwoButtonsOnboardingStep.PHASE, ValuesTwoButtonsOnboardingStep.SOUND, ValuesTwoButtonsOnboardingStep.SUBS});

    @Override
    public int getCount() {
        return this.steps.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Example: position 2 gives SUBS, whose ordinal 2 maps to table value 3, so a
        // ValuesTwoButtonsOfferFragment is returned.
        switch (ValuesTwoButtonsStepMapping.$EnumSwitchMapping$0[this.steps.get(position).ordinal()]) {
            case 1:
                return new LightPhaseFragment();
            case 2:
                return new BrataDorFragment();
            case 3:
                return new ValuesTwoButtonsOfferFragment();
            default:
                // Reached only for a step whose table entry is 0.
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Throws from List.get for positions outside 0 to 2.
     */
    public final ValuesTwoButtonsOnboardingStep getStep(int position) {
        return this.steps.get(position);
    }
}
