/*
 * Builder preset for the Appboy SDK config: it enables Firebase messaging registration with the
 * given sender ID, a custom endpoint, no minimum trigger interval, one-second sessions and
 * notification-enabled tracking, and returns itself for chaining.
 */
package com.brivirel.braze;

public class BrazeConfigBuilder extends com.appboy.configuration.AppboyConfig.Builder
{

    public BrazeConfigBuilder configure( String senderId )
    {
        setIsFirebaseCloudMessagingRegistrationEnabled(true);
        setCustomEndpoint("sdk.iad-03.braze.com");
        setTriggerActionMinimumTimeIntervalSeconds(0);
        setSessionTimeout(1);
        setNotificationsEnabledTrackingOn(true);
        setFirebaseCloudMessagingSenderIdKey(senderId);
        return this;
    }
}
