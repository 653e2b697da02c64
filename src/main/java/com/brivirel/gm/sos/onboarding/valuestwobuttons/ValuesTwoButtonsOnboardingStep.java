/*
 * Lists the two-button onboarding pages; their ordinals 0, 1 and 2 index the switch tables.
 */
package com.brivirel.gm.sos.onboarding.valuestwobuttons;

public enum ValuesTwoButtonsOnboardingStep {
    PHASE,
    SOUND,
    SUBS
}
