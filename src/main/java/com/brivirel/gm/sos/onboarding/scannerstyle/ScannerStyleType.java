/*
 * Lists the four onboarding pages, which ScannerStylePagerAdapter maps to fragments.
 */
package com.brivirel.gm.sos.onboarding.scannerstyle;

public enum ScannerStyleType {
    MEET_SLEEPZY,
    SLEEP_ANALYSIS,
    SNORING,
    SUBS
}
