/*
 * Rx consumer that forwards each emitted attribution to onRefresh on the loader given at
 * construction.
 */
package com.brivirel.android.houston;

public final class AttributionUpdateConsumer implements io.reactivex.functions.Consumer<Attribution> {

    private final HoustonLoader core;

    public AttributionUpdateConsumer(HoustonLoader core) {
        this.core = core;
    }

    @Override
    public final void accept(Attribution attribution) {
        core.onRefresh(attribution);
    }

}
