/*
 * Onboarding page kinds; the adapter's list sets their pager positions.
 */
package com.brivirel.gm.sos.onboarding.freepaid;

public enum OnboardingPage {

    MEET_SLEEPZY,
    SLEEP_ANALYSIS,
    SNORING,
    SUBS;

    private OnboardingPage() {
    }
}
