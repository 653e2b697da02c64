package com.brivirel.braze;

public class BrazeConfigBuilder extends com.appboy.configuration.AppboyConfig.Builder
{

    /**
     * Applies the fixed settings shared by every app, then passes senderId.
     */
    public BrazeConfigBuilder configure( String senderId )
    {
        a(true);
        b("sdk.iad-03.braze.com");
        c(0);
        b(1);
        c(true);
        c(senderId);
        return this;
    }
}
