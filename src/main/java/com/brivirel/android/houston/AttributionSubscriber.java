/*
 * Source for an Rx Completable that, on each subscription, asks the repository to save the bound
 * attribution through the given storage. It passes the emitter, so completion or error is left to
 * saveAttributionAsync.
 */
package com.brivirel.android.houston;

public final class AttributionSubscriber implements io.reactivex.CompletableOnSubscribe {

    private final AttributionRepository attributionApi;
    private final Attribution attribution;
    private final AttributionStorage storage;

    public AttributionSubscriber(AttributionRepository attributionApi, Attribution attribution, AttributionStorage storage) {
        this.attributionApi = attributionApi;
        this.attribution = attribution;
        this.storage = storage;
    }

    @Override
    public final void subscribe(io.reactivex.CompletableEmitter emitter) {
        attributionApi.saveAttributionAsync(attribution, storage, emitter);
    }

}
