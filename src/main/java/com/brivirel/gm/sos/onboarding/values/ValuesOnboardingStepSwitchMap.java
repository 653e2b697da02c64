/*
 * Holds the same ordinal-to-case table as ValuesOnboardingStepMapping (PHASE 1, SOUND 2, SUBS 3),
 * filled once when the class initializes.
 */
package com.brivirel.gm.sos.onboarding.values;

public final class ValuesOnboardingStepSwitchMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] iArr = new int[ValuesOnboardingStep.values().length];
        $EnumSwitchMapping$0 = iArr;
        iArr[ValuesOnboardingStep.PHASE.ordinal()] = 1;
        $EnumSwitchMapping$0[ValuesOnboardingStep.SOUND.ordinal()] = 2;
        $EnumSwitchMapping$0[ValuesOnboardingStep.SUBS.ordinal()] = 3;
    }
}
