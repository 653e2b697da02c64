/*
 * Holds the same ordinal-to-case table as ValuesTwoButtonsStepMapping (PHASE 1, SOUND 2, SUBS 3).
 * The static initializer builds it once, sized from the enum.
 */
package com.brivirel.gm.sos.onboarding.valuestwobuttons;

public final class ValuesTwoButtonsStepSwitchMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] iArr = new int[ValuesTwoButtonsOnboardingStep.values().length];
        $EnumSwitchMapping$0 = iArr;
        iArr[ValuesTwoButtonsOnboardingStep.PHASE.ordinal()] = 1;
        $EnumSwitchMapping$0[ValuesTwoButtonsOnboardingStep.SOUND.ordinal()] = 2;
        $EnumSwitchMapping$0[ValuesTwoButtonsOnboardingStep.SUBS.ordinal()] = 3;
    }

}
