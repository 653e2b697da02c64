// Stand-in for MoPub's FacebookAdvancedBidder (com.mopub.mobileads): only its class is passed to the SDK
// configuration; it bids nothing.
package com.mopub.mobileads;

public class FacebookAdvancedBidder {
}
