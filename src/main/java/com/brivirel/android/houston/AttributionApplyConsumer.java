/*
 * Rx consumer that, for each emitted attribution, hands both the attribution bound at construction
 * and the emitted one to HoustonLoader.copyData.
 */
package com.brivirel.android.houston;

public final class AttributionApplyConsumer implements io.reactivex.functions.Consumer<Attribution> {

    private final Attribution attribution;

    public AttributionApplyConsumer(Attribution attribution) {
        this.attribution = attribution;
    }

    @Override public final void accept(Attribution cached) {
        HoustonLoader.copyData(attribution, cached);
    }

}
