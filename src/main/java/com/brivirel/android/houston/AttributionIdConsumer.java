/*
 * Rx consumer that reports each emitted attribution to the loader's onResponseCode, paired with
 * the track id fixed at construction.
 */
package com.brivirel.android.houston;

public final class AttributionIdConsumer implements io.reactivex.functions.Consumer<Attribution> {

    private final HoustonLoader core;
    private final String ldTrackId;

    public AttributionIdConsumer(HoustonLoader core, String ldTrackId) {
        this.core = core;
        this.ldTrackId = ldTrackId;
    }

    @Override public final void accept(Attribution attribution) {
        core.onResponseCode(ldTrackId, attribution);
    }

}
