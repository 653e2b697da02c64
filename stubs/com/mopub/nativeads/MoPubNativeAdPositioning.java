// Stand-in for MoPub's MoPubNativeAdPositioning (com.mopub.nativeads): positions are accepted, but no ad is
// ever placed.
package com.mopub.nativeads;

public class MoPubNativeAdPositioning {

    private MoPubNativeAdPositioning() {
    }

    public static MoPubClientPositioning clientPositioning() {
        return new MoPubClientPositioning();
    }

    public static class MoPubClientPositioning {

        MoPubClientPositioning() {
        }

        public MoPubClientPositioning addFixedPosition(int position) {
            return this;
        }
    }

    public static class MoPubServerPositioning {

        private MoPubServerPositioning() {
        }
    }
}
