/*
 * Posted by InstantInterLoader.scheduleLoad; when run it starts loader.load with the listener and
 * params captured at scheduling time.
 */
package com.brivirel.ads.advertiser.interhelper2.instant;

import com.brivirel.braze.nocreative.NoCreativeAdListener;

import java.util.Map;

public final class LoadRunnable implements Runnable {

    private final InstantInterLoader loader;
    private final NoCreativeAdListener listener;
    private final Map params;

    public LoadRunnable(InstantInterLoader loader, NoCreativeAdListener listener, Map params) {
        this.loader = loader;
        this.listener = listener;
        this.params = params;
    }

    @Override
    public final void run() {
        loader.load(this.listener, this.params);
    }
}
