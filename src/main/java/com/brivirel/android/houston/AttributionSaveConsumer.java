/*
 * Rx consumer that passes each emitted attribution to onCompleted on the loader given at
 * construction.
 */
package com.brivirel.android.houston;

public final class AttributionSaveConsumer implements io.reactivex.functions.Consumer<Attribution> {

    private final HoustonLoader core;

    public AttributionSaveConsumer(HoustonLoader core) {
        this.core = core;
    }

    @Override
    public final void accept(Attribution attribution) {
        core.onCompleted(attribution);
    }

}
