/*
 * Rx consumer that hands the loader from construction and each emitted attribution to the static
 * HoustonLoader.tryApplyAttribution.
 */
package com.brivirel.android.houston;

public final class AttributionRefreshConsumer implements io.reactivex.functions.Consumer<Attribution> {

    private final HoustonLoader core;

    public AttributionRefreshConsumer(HoustonLoader core) {
        this.core = core;
    }

    @Override
    public final void accept(Attribution attribution) {
        HoustonLoader.tryApplyAttribution(core, attribution);
    }

}
