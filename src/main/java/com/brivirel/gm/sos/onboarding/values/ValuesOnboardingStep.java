/*
 * Lists the onboarding pages; their ordinals 0, 1 and 2 index the switch tables.
 */
package com.brivirel.gm.sos.onboarding.values;

public enum ValuesOnboardingStep {
    PHASE,
    SOUND,
    SUBS
}
