// Stand-in for MoPub's RequestParameters (com.mopub.nativeads, forked with addDesiredAsset/NO_MAIN_IMAGE):
// no request is ever sent, so the parameters keep nothing.
package com.mopub.nativeads;

import android.location.Location;

import java.util.EnumSet;

public class RequestParameters {

    public enum NativeAdAsset {
        NO_MAIN_IMAGE
    }

    private RequestParameters() {
    }

    public void addDesiredAsset(NativeAdAsset asset) {
    }

    public static class Builder {

        public Builder location(Location location) {
            return this;
        }

        public Builder desiredAssets(EnumSet<NativeAdAsset> assets) {
            return this;
        }

        public RequestParameters build() {
            return new RequestParameters();
        }
    }
}
