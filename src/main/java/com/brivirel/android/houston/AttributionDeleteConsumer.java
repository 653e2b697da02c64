/*
 * Rx consumer that hands each emitted attribution to saveAttribution on the loader given at
 * construction.
 */
package com.brivirel.android.houston;

public final class AttributionDeleteConsumer implements io.reactivex.functions.Consumer<Attribution> {

    private final HoustonLoader core;

    public AttributionDeleteConsumer(HoustonLoader core) {
        this.core = core;
    }

    @Override
    public final void accept(Attribution attribution) {
        core.saveAttribution(attribution);
    }

}
