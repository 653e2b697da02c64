// Stand-in for MoPub's AdViewController (com.mopub.mobileads, forked): holds the ad unit id of its banner.
// Nothing is loaded and no refresh timer runs, so the refresh controls do nothing.
package com.mopub.mobileads;

public class AdViewController {

    // Fork hook: supplies bidding keywords for the next banner request.
    public interface A9BiddingDataProvider {
        String getKeyWords();
    }

    private String adUnitId;

    AdViewController() {
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    // No ad response ever set a refresh time.
    public Integer getRefreshTimeMillis() {
        return null;
    }

    public void setQBRefreshTimeMillis(Integer refreshTimeMillis) {
    }

    public void cancelRefreshTimer() {
    }

    public void scheduleRefreshTimerIfEnabled() {
    }

    public void resumeRefresh() {
    }

    public void applyQBRefreshTime() {
    }

    public void setNotLoading() {
    }
}
