/*
 * Adds nothing to SpacingItemDecoration; it differs only in name.
 */
package com.brivirel.gm.common.view;

import android.content.Context;

/**
 * The gap between list items under the name some screens use for it.
 */
public final class SpaceItemDecoration extends SpacingItemDecoration {

    public SpaceItemDecoration(Context context, int spaceDimenRes) {
        super(context, spaceDimenRes);
    }
}
