// Stand-in for MoPub's GDPR region listener (com.mopub.common.privacy).
package com.mopub.common.privacy;

public interface GdprRegionChangeListener {
    void onGdprRegionChanged(boolean isGdprRegion);
}
