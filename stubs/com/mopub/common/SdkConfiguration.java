// Stand-in for MoPub's SdkConfiguration (com.mopub.common): built and handed to initializeSdk, which ignores it.
package com.mopub.common;

public class SdkConfiguration {

    private SdkConfiguration() {
    }

    public static class Builder {

        public Builder(String adUnitId) {
        }

        // No bidder runs in the stand-in; the class is accepted and dropped.
        public Builder withAdvancedBidder(Class<?> advancedBidderClass) {
            return this;
        }

        public SdkConfiguration build() {
            return new SdkConfiguration();
        }
    }
}
