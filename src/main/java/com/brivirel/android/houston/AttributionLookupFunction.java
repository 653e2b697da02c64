package com.brivirel.android.houston;

/**
 * Every key is looked up against the one attribution bound at construction; the result is returned
 * as a source.
 */
public final class AttributionLookupFunction implements io.reactivex.functions.Function<String, io.reactivex.SingleSource<Attribution>> {

    private final HoustonLoader core;
    private final Attribution attribution;

    public AttributionLookupFunction(HoustonLoader core, Attribution attribution) {
        this.core = core;
        this.attribution = attribution;
    }

    @Override public final io.reactivex.SingleSource<Attribution> apply(String key) {
        return core.loadConfigByKey(attribution, key);
    }

}
