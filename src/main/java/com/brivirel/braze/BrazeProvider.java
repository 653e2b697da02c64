/*
 * Contract for platform settings that enable the Appboy module: it finishes the SDK config and
 * supplies the no-creative listener and ad controller.
 */
package com.brivirel.braze;

import com.brivirel.braze.nocreative.NoCreativeAdController;
import com.brivirel.braze.nocreative.NoCreativeListener;

public interface BrazeProvider
{
    com.appboy.configuration.AppboyConfig buildConfiguration( com.appboy.configuration.AppboyConfig.Builder configBuilder );

    NoCreativeListener getNoCreativeManager();

    NoCreativeAdController getNoCreativeTracker();
}
