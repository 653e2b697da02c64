/*
 * Holds one set of global ad flags plus the auto-redirect delay, read through simple getters.
 * Instances are created only through the nested Builder, which mutates one object and returns it
 * from build. Field initialisers supply the defaults used when the JSON omits a key. equals,
 * hashCode and toString cover all seven fields.
 */
package com.ads.config.global;

import io.reactivex.Observable;

class GlobalConfigImpl implements GlobalConfig {

    /**
     * Location, viewability and bidding default to on.
     */
    private boolean location = true;
    private boolean viewability = true;
    private boolean bidding = true;
    private boolean preventAutoRedirect = false;
    /**
     * Milliseconds, matching the deserializer's seconds × 1000, so the default equals 10 seconds.
     */
    private long preventAutoRedirectDelay = 10000;
    private boolean autoRedirectWebViewData = false;
    private boolean shouldShowConsent = false;

    /**
     * The private constructor means only Builder can create instances.
     */
    private GlobalConfigImpl() {
    }

    @Override
    public Observable<Integer> observeUpdates() {
        return null;
    }

    @Override
    public boolean isPreventAutoRedirect() {
        return preventAutoRedirect;
    }

    @Override
    public boolean isAutoRedirectWebViewData() {
        return autoRedirectWebViewData;
    }

    @Override
    public boolean shouldShowConsent() {
        return shouldShowConsent;
    }

    @Override
    public long getPreventAutoRedirectDelay() {
        return preventAutoRedirectDelay;
    }

    @Override
    public boolean isBidding() {
        return bidding;
    }

    @Override
    public boolean isLocation() {
        return location;
    }

    @Override
    public boolean isViewability() {
        return viewability;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        GlobalConfigImpl that = (GlobalConfigImpl) o;
        // Covers all seven fields, so any difference in flags or delay makes the configs unequal.
        return location == that.location &&
               viewability == that.viewability &&
               bidding == that.bidding &&
               preventAutoRedirect == that.preventAutoRedirect &&
               preventAutoRedirectDelay == that.preventAutoRedirectDelay &&
               autoRedirectWebViewData == that.autoRedirectWebViewData &&
               shouldShowConsent == that.shouldShowConsent;
    }

    @Override
    public int hashCode() {
        // Uses the same seven fields as equals, combined with 31.
        int result = (location ? 1 : 0);
        result = 31 * result + (viewability ? 1 : 0);
        result = 31 * result + (bidding ? 1 : 0);
        result = 31 * result + (preventAutoRedirect ? 1 : 0);
        // Folds both halves of the long delay into the hash.
        result = 31 * result + (int) (preventAutoRedirectDelay ^ (preventAutoRedirectDelay >>> 32));
        result = 31 * result + (autoRedirectWebViewData ? 1 : 0);
        result = 31 * result + (shouldShowConsent ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "GlobalConfigImpl{" +
               "location=" + location +
               ", viewability=" + viewability +
               ", bidding=" + bidding +
               ", preventAutoRedirect=" + preventAutoRedirect +
               ", preventAutoRedirectDelay=" + preventAutoRedirectDelay +
               ", autoRedirectWebViewData=" + autoRedirectWebViewData +
               ", shouldShowConsent=" + shouldShowConsent +
               '}';
    }

    /**
     * Every setter writes into the single instance built at construction, and build returns that
     * instance without copying, so later setter calls still affect the returned config.
     */
    static class Builder {

        private GlobalConfigImpl config = new GlobalConfigImpl();

        /**
         * Expects milliseconds; the deserializer does the conversion from seconds.
         */
        Builder preventAutoRedirectDelay(long preventAutoRedirectDelay) {
            config.preventAutoRedirectDelay = preventAutoRedirectDelay;
            return this;
        }

        Builder autoRedirectWebViewData(boolean autoRedirectWebViewData) {
            config.autoRedirectWebViewData = autoRedirectWebViewData;
            return this;
        }

        public GlobalConfigImpl build() {
            return config;
        }

        Builder bidding(boolean bidding) {
            config.bidding = bidding;
            return this;
        }

        Builder location(boolean location) {
            config.location = location;
            return this;
        }

        Builder preventAutoRedirect(boolean preventAutoRedirect) {
            config.preventAutoRedirect = preventAutoRedirect;
            return this;
        }

        Builder shouldShowConsent(boolean shouldShowConsent) {
            config.shouldShowConsent = shouldShowConsent;
            return this;
        }

        Builder viewability(boolean viewability) {
            config.viewability = viewability;
            return this;
        }
    }
}
