/*
 * Immutable holder of two Adjust event tokens. A Builder collects the tokens, and build() creates
 * the config from them. A token never set on the builder stays null. The class implements the
 * AnalyticsListener marker, so the same object can be passed wherever a listener is expected.
 */
package com.brivirel.ads.advertiser;

/**
 * Adjust event tokens with which ad clicks and impressions are reported; the optimizer keeps it
 * as its analytics listener.
 */
public final class AdvertiserConfig implements AnalyticsListener {

    private final String adjustAdClickToken;
    private final String adjustAdImpressionToken;

    /**
     * The fields are copied at build time, so changes made to the builder afterwards do not reach
     * configs already built.
     */
    private AdvertiserConfig(Builder builder) {
        this.adjustAdClickToken = builder.adjustAdClickToken;
        this.adjustAdImpressionToken = builder.adjustAdImpressionToken;
    }

    public String getAdjustAdClickToken() {
        return adjustAdClickToken;
    }

    public String getAdjustAdImpressionToken() {
        return adjustAdImpressionToken;
    }

    public static final class Builder {
        private String adjustAdClickToken;
        private String adjustAdImpressionToken;

        public Builder setAdjustAdClickToken(String token) {
            this.adjustAdClickToken = token;
            return this;
        }

        public Builder setAdjustAdImpressionToken(String token) {
            this.adjustAdImpressionToken = token;
            return this;
        }

        public AdvertiserConfig build() {
            return new AdvertiserConfig(this);
        }
    }
}
