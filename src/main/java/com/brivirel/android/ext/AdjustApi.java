package com.brivirel.android.ext;

import com.brivirel.android.attribution.LdTrackIdTracker;

/**
 * What the init flows need from the Adjust module initializer.
 */
public interface AdjustApi extends LdTrackIdTracker {
}
