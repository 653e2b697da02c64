// Stand-in for MoPub's MoPubErrorCode (com.mopub.mobileads, the fork with QUICK_BANNER_TIMEOUT).
package com.mopub.mobileads;

public enum MoPubErrorCode {
    NO_FILL,
    NO_CONNECTION,
    QUICK_BANNER_TIMEOUT
}
