package com.brivirel.android.ext;

import com.brivirel.android.attribution.AvailabilityCheck;

/**
 * What Platforms needs from the OEM module initializer.
 */
public interface OemModuleApi extends AvailabilityCheck {
}
