// Stand-in for MoPub's MoPubAdRenderer (com.mopub.nativeads): builds the empty view an ad would be drawn into.
package com.mopub.nativeads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public interface MoPubAdRenderer {
    View createAdView(Context context, ViewGroup parent);
}
