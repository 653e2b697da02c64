/*
 * The onboarding pages; StepsPagerAdapter maps each constant to one fragment.
 */
package com.brivirel.gm.sos.onboarding.valueswithoutprice;

public enum ValuesWithoutPriceStep {

    MEET_SLEEPZY,
    SLEEP_ANALYSIS,
    SNORING,
    SUBS
}
