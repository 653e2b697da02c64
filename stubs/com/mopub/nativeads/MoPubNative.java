// Stand-in for MoPub's MoPubNative (com.mopub.nativeads): makeRequest() ends in onNativeFail(NETWORK_NO_FILL),
// posted on the main looper, unless destroy() ran first.
package com.mopub.nativeads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;

public class MoPubNative {

    public interface MoPubNativeNetworkListener {
        void onNativeLoad(NativeAd nativeAd);

        void onNativeFail(NativeErrorCode errorCode);
    }

    private MoPubNativeNetworkListener listener;

    public MoPubNative(Context context, String adUnitId, MoPubNativeNetworkListener listener) {
        this.listener = listener;
    }

    // No ad comes to be rendered.
    public void registerAdRenderer(MoPubAdRenderer renderer) {
    }

    /**
     * The extras are dropped here, whereas MoPub's own MoPubNative keeps them for the adapters of
     * the next request.
     */
    public void setLocalExtras(Map<String, Object> localExtras) {
    }

    public void makeRequest(RequestParameters requestParameters) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                MoPubNativeNetworkListener current = listener;
                if (current != null) {
                    current.onNativeFail(NativeErrorCode.NETWORK_NO_FILL);
                }
            }
        });
    }

    public void destroy() {
        listener = null;
    }
}
