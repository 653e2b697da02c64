/*
 * Supplies the onboarding pager with four pages, in the order of a fixed list of ScannerStyleType
 * values: position 0 is MeetSleepzyFragment, 1 is SleepAnalysisFragment, 2 is SnoringFragment and
 * 3 is SubscriptionFragment. getCount reports the list size and getItem builds a new fragment for
 * the type at a position. getStyleAt maps a position back to its type, so callers can tell which
 * page is showing.
 */
package com.brivirel.gm.sos.onboarding.scannerstyle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.brivirel.gm.sos.onboarding.scannerstyle.fragments.MeetSleepzyFragment;
import com.brivirel.gm.sos.onboarding.scannerstyle.fragments.SleepAnalysisFragment;
import com.brivirel.gm.sos.onboarding.scannerstyle.fragments.SnoringFragment;
import com.brivirel.gm.sos.onboarding.scannerstyle.fragments.SubscriptionFragment;

import kotlin.collections.CollectionsKt;

import java.util.List;

public final class ScannerStylePagerAdapter extends FragmentPagerAdapter {

    @NonNull
    private final List<ScannerStyleType> styles;

    public ScannerStylePagerAdapter(@NonNull FragmentManager fragmentManager) {
        super(fragmentManager);
        // The list order is the page order. Reordering these values reorders the pages, and
        // getItem still returns the right fragment for each type.
        styles = CollectionsKt.listOf(new ScannerStyleType[]{
                ScannerStyleType.MEET_SLEEPZY,
                ScannerStyleType.SLEEP_ANALYSIS,
                ScannerStyleType.SNORING,
                ScannerStyleType.SUBS
        });
    }

    @Override
    public int getCount() {
        return styles.size();
    }

    @NonNull
    public final ScannerStyleType getStyleAt(int position) {
        return styles.get(position);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // A position outside 0 to 3 throws from List.get before the switch is reached.
        final ScannerStyleType style = styles.get(position);
        switch (style) {
            case MEET_SLEEPZY:
                return new MeetSleepzyFragment();
            case SUBS:
                return new SubscriptionFragment();
            case SNORING:
                return new SnoringFragment();
            case SLEEP_ANALYSIS:
                return new SleepAnalysisFragment();
            default:
                throw new kotlin.NoWhenBranchMatchedException();
        }
    }
}
