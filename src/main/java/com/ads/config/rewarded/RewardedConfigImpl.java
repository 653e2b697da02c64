/*
 * Holds the rewarded config's enabled flag and phone and tablet keys, which are set through the
 * nested Builder and compared field by field in equals and hashCode.
 */
package com.ads.config.rewarded;

class RewardedConfigImpl implements RewardedConfigSettings {
    private boolean enabled;
    private String phoneKey;
    private String tabletKey;

    /**
     * Enabled by default, with both keys null until they are set.
     */
    private RewardedConfigImpl() {
        enabled = true;
    }

    @Override
    public String toString() {
        return "RewardedConfigImpl{" +
                "enabled=" + enabled +
                ", phoneKey='" + phoneKey + '\'' +
                ", tabletKey='" + tabletKey + '\'' +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        RewardedConfigImpl that = (RewardedConfigImpl) o;

        if (enabled != that.enabled) return false;
        if (phoneKey != null ? !phoneKey.equals(that.phoneKey) : that.phoneKey != null)
            return false;
        return tabletKey != null ? tabletKey.equals(that.tabletKey) : that.tabletKey == null;
    }

    @Override
    public int hashCode() {
        int result = (enabled ? 1 : 0);
        result = 31 * result + (phoneKey != null ? phoneKey.hashCode() : 0);
        result = 31 * result + (tabletKey != null ? tabletKey.hashCode() : 0);
        return result;
    }

    /**
     * Every setter writes into the one instance that build later returns, so that instance is
     * shared between the builder and the caller.
     */
    static class Builder {
        private RewardedConfigImpl config = new RewardedConfigImpl();

        Builder setPhoneKey(String phoneKey) {
            config.phoneKey = phoneKey;
            return this;
        }

        Builder setTabletKey(String tabletKey) {
            config.tabletKey = tabletKey;
            return this;
        }

        Builder setEnabled(boolean enabled) {
            config.enabled = enabled;
            return this;
        }

        public RewardedConfigImpl build() {
            return config;
        }
    }

    /**
     * Returns null.
     */
    @Override
    public io.reactivex.Observable<Integer> observeUpdates() {
        return null;
    }
}
