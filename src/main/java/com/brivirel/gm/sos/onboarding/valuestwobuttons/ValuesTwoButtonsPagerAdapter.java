package com.brivirel.gm.sos.onboarding.valuestwobuttons;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.j_2;

import com.brivirel.gm.sos.onboarding.valuestwobuttons.screens.LightPhaseFragment;
import com.brivirel.gm.sos.onboarding.valuestwobuttons.screens.BrataDorFragment;
import com.brivirel.gm.sos.onboarding.valuestwobuttons.screens.ValuesTwoButtonsOfferFragment;

import i.NoWhenBranchMatchedException;
import i.a0.d.Intrinsics;
import i.v.l_2;

import java.util.List;

/**
 * Pager over the three two-button onboarding pages; position indexes the steps list, so valid
 * positions are 0 to 2.
 */
public final class ValuesTwoButtonsPagerAdapter extends j_2 {

    public ValuesTwoButtonsPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
        Intrinsics.b(fragmentManager, "fragmentManager");
    }

    /**
     * List order is page order: 0 is PHASE, 1 is SOUND, 2 is SUBS.
     */
    private final List<ValuesTwoButtonsOnboardingStep> steps = l_2.b(new ValuesTwoButtonsOnboardingStep[]{ValuesTwoButtonsOnboardingStep.PHASE, ValuesTwoButtonsOnboardingStep.SOUND, ValuesTwoButtonsOnboardingStep.SUBS});

    @Override
    public int a() {
        return this.steps.size();
    }

    @Override
    public Fragment c(int position) {
        // An unmapped step reads 0 and hits default, which throws; an out-of-range position fails
        // in get before that.
        switch (ValuesTwoButtonsStepMapping.$EnumSwitchMapping$0[this.steps.get(position).ordinal()]) {
            case 1:
                return new LightPhaseFragment();
            case 2:
                return new BrataDorFragment();
            case 3:
                return new ValuesTwoButtonsOfferFragment();
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    public final ValuesTwoButtonsOnboardingStep getStep(int position) {
        return this.steps.get(position);
    }
}
