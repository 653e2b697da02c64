/*
 * Maps each ValuesOnboardingStep ordinal to a case number for getItem's switch: PHASE 1, SOUND 2,
 * SUBS 3. Any constant not assigned stays 0.
 */
package com.brivirel.gm.sos.onboarding.values;

public final class ValuesOnboardingStepMapping {
    public static final int[] $EnumSwitchMapping$0;
    static {
        int[] arr = new int[ValuesOnboardingStep.values().length];
        $EnumSwitchMapping$0 = arr;
        arr[ValuesOnboardingStep.PHASE.ordinal()] = 1;
        $EnumSwitchMapping$0[ValuesOnboardingStep.SOUND.ordinal()] = 2;
        $EnumSwitchMapping$0[ValuesOnboardingStep.SUBS.ordinal()] = 3;
    }
}
