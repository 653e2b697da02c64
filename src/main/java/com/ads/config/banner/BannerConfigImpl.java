/*
 * Holds one parsed banner configuration and answers device-neutral lookups from it. Instances are
 * made only through the nested Builder, which writes the fields directly and hands back the same
 * object. Country-dependent values come from a per-country map keyed by the default locale's
 * country, with a flat fallback. Device-dependent choices between the phone and tablet keys and
 * slots are left to BannerConfigProvider, which reads them through the package-private getters.
 */
package com.ads.config.banner;

import com.brivirel.ads.advertiser.AdNetwork;

import io.reactivex.Observable;

import java.util.Locale;
import java.util.Map;

class BannerConfigImpl implements BannerConfig {

    private String phoneKey;
    private String tabletKey;
    /**
     * Milliseconds keyed by AdNetwork.getValue(); null until the builder sets it.
     */
    private Map<String, Long> refreshIntervals;
    /**
     * Starts as true, so a config with no "enabled" key counts as on.
     */
    private boolean enabled = true;
    // state of banner pre-caching
    private boolean preCache = true;
    // pre-cache interval
    private long preCacheInterval = 5000L;
    // select pre-cache interval by country
    private Map<String, Long> preCacheIntervals;
    // state of quick banner feature
    private boolean quickBanner = true;
    // time limit for quick banner
    private long quickBannerLimit = 5000L;
    /**
     * Quick-banner load limits in milliseconds keyed by country code; when null, only
     * quickBannerLimit is used.
     */
    private Map<String, Long> quickBannerLimits;
    // phone key for quick banner
    private String quickBannerPhoneKey;
    // tablet key for quick banner
    private String quickBannerTabletKey;
    /**
     * Set only from the "a9" JSON object, as are tabletSlot, appKey and a9Enabled.
     */
    private String phoneSlot;
    private String tabletSlot;
    private String appKey;
    /**
     * Starts as false, so A9 stays off unless the JSON sends 1.
     */
    private boolean a9Enabled;

    /**
     * The private constructor means only Builder can create instances.
     */
    private BannerConfigImpl() {
    }

    private String currentCountry() {
        // Read on every call, so a locale change between calls picks a different per-country
        // entry.
        return Locale.getDefault().getCountry();
    }

    @Override
    public Observable<Integer> observeUpdates() {
        return null;
    }

    @Override
    public Integer getRefreshInterval(AdNetwork adNetwork, Integer defValue) {
        // Two null checks, on the map and on the entry, return defValue unchanged. A hit returns
        // the stored milliseconds narrowed with intValue: JSON 30 for this network gives 30000.
        if (refreshIntervals != null && refreshIntervals.containsKey(adNetwork.getValue())) {
            return refreshIntervals.get(adNetwork.getValue()).intValue();
        }
        return defValue;
    }

    @Override
    public long getPreCacheInterval() {
        String country = currentCountry();
        // With a map of {"DE": 10000}, a device in DE gets 10000, while one in FR gets
        // preCacheInterval (5000 unless overridden).
        return preCacheIntervals != null && preCacheIntervals.containsKey(country) ? preCacheIntervals.get(country) : preCacheInterval;
    }

    @Override
    public boolean isPreCacheEnabled() {
        return preCache;
    }

    @Override
    public String getKey() {
        return null;
    }

    @Override
    public long getQuickBannerLimit() {
        String country = currentCountry();
        // Same lookup as getPreCacheInterval, falling back to quickBannerLimit.
        return quickBannerLimits != null && quickBannerLimits.containsKey(country) ? quickBannerLimits.get(country) : quickBannerLimit;
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public String getQuickBannerAdUnit() {
        return null;
    }

    @Override
    public String getAppKey() {
        return appKey;
    }

    @Override
    public String getBannerSlot() {
        return null;
    }

    @Override
    public boolean isA9Enabled() {
        return a9Enabled;
    }

    @Override
    public boolean isQuickBannerEnabled() {
        return quickBanner;
    }

    /**
     * Package-private getters such as this one are read by BannerConfigProvider to choose by
     * device type.
     */
    String getPhoneKey() {
        return phoneKey;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        BannerConfigImpl that = (BannerConfigImpl) o;
        // Each negated ternary is true when both fields are null or when equals holds. phoneSlot,
        // tabletSlot, appKey and a9Enabled are not compared, so configs that differ only in those
        // fields are equal.
        return enabled == that.enabled &&
               preCache == that.preCache &&
               preCacheInterval == that.preCacheInterval &&
               quickBanner == that.quickBanner &&
               quickBannerLimit == that.quickBannerLimit &&
               !(phoneKey != null ? !phoneKey.equals(that.phoneKey) : that.phoneKey != null) &&
               !(tabletKey != null ? !tabletKey.equals(that.tabletKey) : that.tabletKey != null) &&
               !(refreshIntervals != null ? !refreshIntervals.equals(that.refreshIntervals) : that.refreshIntervals != null) &&
               !(preCacheIntervals != null ? !preCacheIntervals.equals(that.preCacheIntervals) : that.preCacheIntervals != null) &&
               !(quickBannerLimits != null ? !quickBannerLimits.equals(that.quickBannerLimits) : that.quickBannerLimits != null) &&
               !(quickBannerPhoneKey != null ? !quickBannerPhoneKey.equals(that.quickBannerPhoneKey) : that.quickBannerPhoneKey != null) &&
               !(quickBannerTabletKey != null ? !quickBannerTabletKey.equals(that.quickBannerTabletKey) : that.quickBannerTabletKey != null);

    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals with the usual 31 multiplier, so equal objects hash
        // alike.
        int result = (enabled ? 1 : 0);
        result = 31 * result + (phoneKey != null ? phoneKey.hashCode() : 0);
        result = 31 * result + (tabletKey != null ? tabletKey.hashCode() : 0);
        result = 31 * result + (refreshIntervals != null ? refreshIntervals.hashCode() : 0);
        result = 31 * result + (preCache ? 1 : 0);
        // Folds the high and low 32 bits of the long into one int.
        result = 31 * result + (int) (preCacheInterval ^ (preCacheInterval >>> 32));
        result = 31 * result + (preCacheIntervals != null ? preCacheIntervals.hashCode() : 0);
        result = 31 * result + (quickBanner ? 1 : 0);
        result = 31 * result + (int) (quickBannerLimit ^ (quickBannerLimit >>> 32));
        result = 31 * result + (quickBannerLimits != null ? quickBannerLimits.hashCode() : 0);
        result = 31 * result + (quickBannerPhoneKey != null ? quickBannerPhoneKey.hashCode() : 0);
        result = 31 * result + (quickBannerTabletKey != null ? quickBannerTabletKey.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Like equals, this leaves out the A9 fields.
        return "BannerConfigImpl{" +
               "enabled=" + enabled +
               ", phoneKey='" + phoneKey + '\'' +
               ", tabletKey='" + tabletKey + '\'' +
               ", refreshIntervals=" + refreshIntervals +
               ", preCache=" + preCache +
               ", preCacheInterval=" + preCacheInterval +
               ", preCacheIntervals=" + preCacheIntervals +
               ", quickBanner=" + quickBanner +
               ", quickBannerLimit=" + quickBannerLimit +
               ", quickBannerLimits=" + quickBannerLimits +
               ", quickBannerPhoneKey='" + quickBannerPhoneKey + '\'' +
               ", quickBannerTabletKey='" + quickBannerTabletKey + '\'' +
               '}';
    }

    String getTabletKey() {
        return tabletKey;
    }

    /**
     * Public, unlike the key getters, but read here only by BannerConfigProvider.getBannerSlot.
     */
    public String getPhoneSlot() {
        return phoneSlot;
    }

    public String getTabletSlot() {
        return tabletSlot;
    }

    String getQuickBannerPhoneKey() {
        return quickBannerPhoneKey;
    }

    String getQuickBannerTabletKey() {
        return quickBannerTabletKey;
    }

    /**
     * Wraps a single instance created up front. Each setter writes straight into it, and build
     * returns that same object, so setter calls made after build still change the config already
     * handed out.
     */
    static class Builder {

        private BannerConfigImpl config = new BannerConfigImpl();

        Builder preCacheInterval(long preCacheInterval) {
            config.preCacheInterval = preCacheInterval;
            return this;
        }

        Builder appKey(String appKey) {
            config.appKey = appKey;
            return this;
        }

        Builder preCacheIntervals(Map<String, Long> preCacheIntervals) {
            // The map is stored as given, so later changes to the caller's map show up in lookups.
            config.preCacheIntervals = preCacheIntervals;
            return this;
        }

        Builder enabled(boolean enabled) {
            config.enabled = enabled;
            return this;
        }

        public BannerConfigImpl build() {
            // No validation runs here, so any fields never set keep their declared defaults.
            return config;
        }

        Builder quickBannerLimit(long quickBannerLimit) {
            config.quickBannerLimit = quickBannerLimit;
            return this;
        }

        Builder phoneKey(String phoneKey) {
            config.phoneKey = phoneKey;
            return this;
        }

        Builder quickBannerLimits(Map<String, Long> quickBannerLimits) {
            config.quickBannerLimits = quickBannerLimits;
            return this;
        }

        Builder a9Enabled(boolean enabled) {
            config.a9Enabled = enabled;
            return this;
        }

        Builder phoneSlot(String phoneSlot) {
            config.phoneSlot = phoneSlot;
            return this;
        }

        Builder refreshIntervals(Map<String, Long> refreshIntervals) {
            config.refreshIntervals = refreshIntervals;
            return this;
        }

        Builder preCache(boolean preCache) {
            config.preCache = preCache;
            return this;
        }

        Builder quickBannerPhoneKey(String quickBannerPhoneKey) {
            config.quickBannerPhoneKey = quickBannerPhoneKey;
            return this;
        }

        Builder quickBanner(boolean quickBanner) {
            config.quickBanner = quickBanner;
            return this;
        }

        Builder quickBannerTabletKey(String quickBannerTabletKey) {
            config.quickBannerTabletKey = quickBannerTabletKey;
            return this;
        }

        Builder tabletKey(String tabletKey) {
            config.tabletKey = tabletKey;
            return this;
        }

        Builder tabletSlot(String tabletSlot) {
            config.tabletSlot = tabletSlot;
            return this;
        }
    }
}
