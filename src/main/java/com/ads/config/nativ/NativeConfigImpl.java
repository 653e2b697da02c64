/*
 * Holds one parsed native-ad configuration: an enabled flag plus regular and small ad units for
 * phone and tablet, set only via the nested Builder. NativeConfig reads the raw getters and makes
 * the device choice itself, while getKey, getSmallKey and observeUpdates here return null.
 */
package com.ads.config.nativ;

class NativeConfigImpl implements NativeConfigSettings {
    private boolean enabled;
    private String phoneKey;
    private String phoneKeySmall;
    private String tabletKey;
    private String tabletKeySmall;

    /**
     * The config is enabled by default and all four keys start null.
     */
    private NativeConfigImpl() {
        enabled = true;
    }

    String getPhoneKey() {
        return phoneKey;
    }

    public String getPhoneKeySmall() {
        return phoneKeySmall;
    }

    String getTabletKey() {
        return tabletKey;
    }

    public String getTabletKeySmall() {
        return tabletKeySmall;
    }

    @Override
    public String toString() {
        return "NativeConfigImpl{" +
                "enabled=" + enabled +
                ", phoneKey='" + phoneKey + '\'' +
                ", tabletKey='" + tabletKey + '\'' +
                '}';
    }

    /**
     * Returns null; NativeConfig.getKey reads the phone or tablet key directly.
     */
    @Override
    public String getKey() {
        return null;
    }

    @Override
    public String getSmallKey() {
        return null;
    }

    /**
     * Two configs are equal when the flag and all four keys match, with null equal only to null.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        NativeConfigImpl that = (NativeConfigImpl) o;

        if (enabled != that.enabled) return false;
        if (phoneKey != null ? !phoneKey.equals(that.phoneKey) : that.phoneKey != null)
            return false;
        if (tabletKey != null ? !tabletKey.equals(that.tabletKey) : that.tabletKey != null)
            return false;
        if (phoneKeySmall != null ? !phoneKeySmall.equals(that.phoneKeySmall) : that.phoneKeySmall != null)
            return false;
        return tabletKeySmall != null ? tabletKeySmall.equals(that.tabletKeySmall) : that.tabletKeySmall == null;
    }

    @Override
    public int hashCode() {
        int result = (enabled ? 1 : 0);
        result = 31 * result + (phoneKey != null ? phoneKey.hashCode() : 0);
        result = 31 * result + (tabletKey != null ? tabletKey.hashCode() : 0);
        result = 31 * result + (phoneKeySmall != null ? phoneKeySmall.hashCode() : 0);
        result = 31 * result + (tabletKeySmall != null ? tabletKeySmall.hashCode() : 0);
        return result;
    }

    /**
     * Mutates a single instance that is created up front, and build returns that same object, so
     * later setter calls change a config that was already built.
     */
    static class Builder {
        private NativeConfigImpl config = new NativeConfigImpl();

        Builder setPhoneKey(String phoneKey) {
            config.phoneKey = phoneKey;
            return this;
        }

        Builder setTabletKey(String tabletKey) {
            config.tabletKey = tabletKey;
            return this;
        }

        Builder setPhoneKeySmall(String smallPhoneKey) {
            config.phoneKeySmall = smallPhoneKey;
            return this;
        }

        Builder setTabletKeySmall(String tabletKeySmall) {
            config.tabletKeySmall = tabletKeySmall;
            return this;
        }

        Builder setEnabled(boolean enabled) {
            config.enabled = enabled;
            return this;
        }

        public NativeConfigImpl build() {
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
