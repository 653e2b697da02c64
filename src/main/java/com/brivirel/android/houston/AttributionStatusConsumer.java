/*
 * Rx consumer of integer network status codes; each code goes, together with the attribution bound
 * at construction, to the loader's onSessionReady.
 */
package com.brivirel.android.houston;

public final class AttributionStatusConsumer implements io.reactivex.functions.Consumer<Integer> {

    private final HoustonLoader core;
    private final Attribution attribution;

    public AttributionStatusConsumer(HoustonLoader core, Attribution attribution) {
        this.core = core;
        this.attribution = attribution;
    }

    @Override
    public final void accept(Integer networkStatus) {
        core.onSessionReady(attribution, networkStatus);
    }

}
