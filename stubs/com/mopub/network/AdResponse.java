// Stand-in for MoPub's AdResponse (com.mopub.network): the stand-in never receives one, so
// MoPubView.getAdResponse() is always null and no instance is ever made.
package com.mopub.network;

public class AdResponse {

    private AdResponse() {
    }

    public String getCustomEventClassName() {
        return null;
    }
}
