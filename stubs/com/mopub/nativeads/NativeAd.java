// Stand-in for MoPub's NativeAd (com.mopub.nativeads): no native ad is ever loaded, so none is ever made.
package com.mopub.nativeads;

import android.view.View;

public class NativeAd {

    public interface MoPubNativeEventListener {
        void onImpression(View view);

        void onClick(View view);
    }

    private NativeAd() {
    }

    public MoPubAdRenderer getMoPubAdRenderer() {
        return null;
    }

    public void prepare(View view) {
    }

    public void renderAdView(View view) {
    }

    public void setMoPubNativeEventListener(MoPubNativeEventListener listener) {
    }

    public void destroy() {
    }
}
