/*
 * Re-exports the generated plural id that the offer screens use for month counts.
 */
package app.base;

import com.cxinc.app.sxv3.R;

/**
 * Plurals of the offer screens.
 */
public final class PluralIds {

    public static final int sos_months_plurals = R.plurals.sos_months_plurals;

    private PluralIds() {
    }
}
