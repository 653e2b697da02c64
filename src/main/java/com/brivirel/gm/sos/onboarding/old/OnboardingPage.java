/*
 * Names the four onboarding pages; the pager adapter lists them in this same order.
 */
package com.brivirel.gm.sos.onboarding.old;

public enum OnboardingPage {
   MEET_SLEEPZY, SLEEP_ANALYSIS, SNORING, SUBS
}
