// Stand-in for MoPub's ExternalViewabilitySessionManager (com.mopub.common): only the vendor enum the code names.
package com.mopub.common;

public class ExternalViewabilitySessionManager {

    private ExternalViewabilitySessionManager() {
    }

    public enum ViewabilityVendor {
        ALL
    }
}
