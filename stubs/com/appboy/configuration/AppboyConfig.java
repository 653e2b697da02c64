// Stand-in for the Appboy (Braze) SDK's AppboyConfig and its Builder (com.appboy.configuration): holds the settings the
// app gives; the stand-in SDK does not act on them.
package com.appboy.configuration;

public class AppboyConfig {
    /**
     * This keeps the builder itself rather than copying its values as Braze does, so setters
     * called on that builder after build() still change this config; no setting is ever read back
     * or applied.
     */
    private final Builder builder;

    private AppboyConfig(Builder builder) {
        this.builder = builder;
    }

    public static class Builder {
        private String apiKey;
        private String customEndpoint;
        private String firebaseCloudMessagingSenderIdKey;
        private String smallNotificationIcon;
        private boolean handlePushDeepLinksAutomatically;
        private boolean firebaseCloudMessagingRegistrationEnabled;
        private boolean notificationsEnabledTrackingOn;
        private int defaultNotificationAccentColor;
        private int sessionTimeout;
        private int triggerActionMinimumTimeIntervalSeconds;

        public Builder() {
        }

        public Builder setApiKey(String apiKey) {
            this.apiKey = apiKey;
            return this;
        }

        public Builder setCustomEndpoint(String customEndpoint) {
            this.customEndpoint = customEndpoint;
            return this;
        }

        public Builder setFirebaseCloudMessagingSenderIdKey(String senderId) {
            this.firebaseCloudMessagingSenderIdKey = senderId;
            return this;
        }

        public Builder setSmallNotificationIcon(String iconName) {
            this.smallNotificationIcon = iconName;
            return this;
        }

        public Builder setHandlePushDeepLinksAutomatically(boolean handle) {
            this.handlePushDeepLinksAutomatically = handle;
            return this;
        }

        public Builder setIsFirebaseCloudMessagingRegistrationEnabled(boolean enabled) {
            this.firebaseCloudMessagingRegistrationEnabled = enabled;
            return this;
        }

        public Builder setNotificationsEnabledTrackingOn(boolean on) {
            this.notificationsEnabledTrackingOn = on;
            return this;
        }

        public Builder setDefaultNotificationAccentColor(int color) {
            this.defaultNotificationAccentColor = color;
            return this;
        }

        public Builder setSessionTimeout(int seconds) {
            this.sessionTimeout = seconds;
            return this;
        }

        public Builder setTriggerActionMinimumTimeIntervalSeconds(int seconds) {
            this.triggerActionMinimumTimeIntervalSeconds = seconds;
            return this;
        }

        public AppboyConfig build() {
            return new AppboyConfig(this);
        }
    }
}
