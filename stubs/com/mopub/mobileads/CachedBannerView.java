// Stand-in for the forked MoPub CachedBannerView (com.mopub.mobileads): a MoPubView with no cached banner.
package com.mopub.mobileads;

import android.content.Context;
import android.util.AttributeSet;

public class CachedBannerView extends MoPubView {

    public CachedBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Class name of the network the next banner would come from; no banner is cached, so none.
    public String getFutureAdNetwork() {
        return null;
    }

    public void setShouldSkipKeyguardProtection(boolean skip) {
    }
}
