// Stand-in for the forked MoPub AmazonA9KeywordsLoader (com.mopub.mobileads): no Amazon bid is requested,
// so there are never any keywords.
package com.mopub.mobileads;

import android.content.Context;

public class AmazonA9KeywordsLoader implements AdViewController.A9BiddingDataProvider {

    public AmazonA9KeywordsLoader(Context context, boolean isTablet) {
    }

    @Override
    public String getKeyWords() {
        return "";
    }
}
