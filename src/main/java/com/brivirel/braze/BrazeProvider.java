package com.brivirel.braze;

import com.brivirel.braze.nocreative.NoCreativeAdController;
import com.brivirel.braze.nocreative.NoCreativeListener;

/**
 * The infrastructure config provider must implement this for Braze to start. BrazeInitializer and
 * CampaignRouter cast to it.
 */
public interface BrazeProvider
{
    com.appboy.m.a_2 buildConfiguration( com.appboy.m.a_2.b_2 configBuilder );

    NoCreativeListener getNoCreativeManager();

    NoCreativeAdController getNoCreativeTracker();
}
