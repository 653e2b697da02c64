/*
 * Maps each ValuesTwoButtonsOnboardingStep ordinal to a case number for the pager adapter's
 * switch: PHASE 1, SOUND 2, SUBS 3. Any unassigned constant stays 0.
 */
package com.brivirel.gm.sos.onboarding.valuestwobuttons;

public final class ValuesTwoButtonsStepMapping {
    public static final int[] $EnumSwitchMapping$0;
    static {
        int[] arr = new int[ValuesTwoButtonsOnboardingStep.values().length];
        $EnumSwitchMapping$0 = arr;
        arr[ValuesTwoButtonsOnboardingStep.PHASE.ordinal()] = 1;
        $EnumSwitchMapping$0[ValuesTwoButtonsOnboardingStep.SOUND.ordinal()] = 2;
        $EnumSwitchMapping$0[ValuesTwoButtonsOnboardingStep.SUBS.ordinal()] = 3;
    }
}
