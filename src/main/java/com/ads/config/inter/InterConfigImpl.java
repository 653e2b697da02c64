/*
 * Holds one parsed interstitial configuration and is filled only through its nested Builder. The
 * per-device keys are read by InterConfig through the phone and tablet getters, while this class's
 * own getKey and getCachedKey return null. equals and hashCode cover all eight fields.
 */
package com.ads.config.inter;

import io.reactivex.Observable;

class InterConfigImpl implements InterConfigSettings {
    private boolean enabled;
    private String phoneKey;
    private String cachedPhoneKey;
    private String tabletKey;
    private String cachedTabletKey;
    private long adsInterval;
    private int adsPerSession;
    private int cachingDelay;

    /**
     * Defaults for fields the deserializer does not set: enabled, an interval of 30000 ms, 3 ads
     * per session and a caching delay of 3, with all four keys null.
     */
    private InterConfigImpl() {
        enabled = true;
        adsInterval = 30000;
        adsPerSession = 3;
        cachingDelay = 3;
    }

    /**
     * Returns null; InterConfig chooses between the cached phone key and the cached tablet key
     * itself.
     */
    @Override
    public String getCachedKey() {
        return null;
    }

    String getPhoneKey() {
        return phoneKey;
    }

    public String getCachedPhoneKey() {
        return cachedPhoneKey;
    }

    String getTabletKey() {
        return tabletKey;
    }

    public String getCachedTabletKey() {
        return cachedTabletKey;
    }

    /**
     * Returns null; the device-specific choice is made in InterConfig.getKey.
     */
    @Override
    public String getKey() {
        return null;
    }

    @Override
    public int getCachingDelay() {
        return cachingDelay;
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public long getAdsInterval() {
        return adsInterval;
    }

    @Override
    public int getAdsPerSession() {
        return adsPerSession;
    }

    @Override
    public String toString() {
        return "InterConfigImpl{" +
                "enabled=" + enabled +
                ", phoneKey='" + phoneKey + '\'' +
                ", cachedPhoneKey='" + cachedPhoneKey + '\'' +
                ", tabletKey='" + tabletKey + '\'' +
                ", cachedTabletKey='" + cachedTabletKey + '\'' +
                ", adsInterval=" + adsInterval +
                ", adsPerSession=" + adsPerSession +
                '}';
    }

    @Override
    public Observable<Integer> observeUpdates() {
        return null;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        InterConfigImpl that = (InterConfigImpl) o;

        // The primitive fields are compared first, then each key, which is treated as equal when
        // both are null or both are equal strings.
        if (enabled != that.enabled) return false;
        if (adsInterval != that.adsInterval) return false;
        if (adsPerSession != that.adsPerSession) return false;
        if (cachingDelay != that.cachingDelay) return false;
        if (phoneKey != null ? !phoneKey.equals(that.phoneKey) : that.phoneKey != null) return false;
        if (cachedPhoneKey != null ? !cachedPhoneKey.equals(that.cachedPhoneKey) : that.cachedPhoneKey != null) return false;
        if (tabletKey != null ? !tabletKey.equals(that.tabletKey) : that.tabletKey != null) return false;
        return cachedTabletKey != null ? cachedTabletKey.equals(that.cachedTabletKey) : that.cachedTabletKey == null;
    }

    @Override
    public int hashCode() {
        int result = (enabled ? 1 : 0);
        result = 31 * result + (phoneKey != null ? phoneKey.hashCode() : 0);
        result = 31 * result + (cachedPhoneKey != null ? cachedPhoneKey.hashCode() : 0);
        result = 31 * result + (tabletKey != null ? tabletKey.hashCode() : 0);
        result = 31 * result + (cachedTabletKey != null ? cachedTabletKey.hashCode() : 0);
        // Folds the 64-bit interval into an int by XORing its high and low halves.
        result = 31 * result + (int) (adsInterval ^ (adsInterval >>> 32));
        result = 31 * result + adsPerSession;
        result = 31 * result + cachingDelay;
        return result;
    }

    /**
     * Writes straight into one instance that is created with the builder, and build hands back
     * that same object, so setters called after build change the returned config and a second
     * build call returns the same instance.
     */
    static class Builder {
        private InterConfigImpl config = new InterConfigImpl();

        Builder setPhoneKey(String phoneKey) {
            config.phoneKey = phoneKey;
            return this;
        }

        Builder setTabletKey(String tabletKey) {
            config.tabletKey = tabletKey;
            return this;
        }

        Builder setCachedPhoneKey(String cachedKey) {
            config.cachedPhoneKey = cachedKey;
            return this;
        }

        Builder setCachedTabletKey(String cachedKey) {
            config.cachedTabletKey = cachedKey;
            return this;
        }

        Builder setEnabled(boolean enabled) {
            config.enabled = enabled;
            return this;
        }

        Builder setAdsInterval(long milliseconds) {
            config.adsInterval = milliseconds;
            return this;
        }

        Builder setAdsPerSession(int adsPerSession) {
            config.adsPerSession = adsPerSession;
            return this;
        }

        Builder setCachingDelay(int cachingDelay) {
            config.cachingDelay = cachingDelay;
            return this;
        }

        public InterConfigImpl build() {
            return config;
        }
    }
}
