// Stand-in for the forked MoPub helper that marks a rendered native ad view with its ad network
// (called under a shrunk name in the code). Only a loaded ad reaches it, which never happens; the view's
// tag is left unset, which the caller reads as MOPUB.
package com.mopub.nativeads;

import android.view.View;

public final class AdNetworkViewTagger {

    private AdNetworkViewTagger() {
    }

    public static void tagAdView(MoPubAdRenderer renderer, View adView) {
    }
}
