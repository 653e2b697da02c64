/*
 * Posted five seconds after a load is scheduled; when run it calls loader.onLoadTimeout with the
 * captured listener unless the handler was cleared first.
 */
package com.brivirel.ads.advertiser.interhelper2.instant;

import com.brivirel.braze.nocreative.NoCreativeAdListener;

public final class LoadTimeoutRunnable implements Runnable {

    private final InstantInterLoader loader;
    private final NoCreativeAdListener listener;

    public LoadTimeoutRunnable(InstantInterLoader loader, NoCreativeAdListener listener) {
        this.loader = loader;
        this.listener = listener;
    }

    @Override
    public final void run() {
        loader.onLoadTimeout(listener);
    }
}
