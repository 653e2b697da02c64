/*
 * Holds the plurals resource id of the initial offer's title. The matching string is picked by
 * quantity.
 */
package app.sos.base;

import com.cxinc.app.sxv3.R;

/**
 * Plurals of the initial offer.
 */
public final class SosPlurals {

    public static final int sos_initial_title_plurals = R.plurals.sos_initial_title_plurals;

    private SosPlurals() {
    }
}
