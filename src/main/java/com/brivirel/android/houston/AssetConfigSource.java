/*
 * RxJava SingleOnSubscribe that runs AttributionRepository.fetchFromJson on each subscription.
 * loadFromJson supplies the JSON text as configKey, and the parse result or error goes to the
 * emitter.
 */
package com.brivirel.android.houston;

public final class AssetConfigSource implements io.reactivex.SingleOnSubscribe {

    private final AttributionRepository repository;
    private final String configKey;

    public AssetConfigSource(AttributionRepository repository, String configKey) {
        this.repository = repository;
        this.configKey = configKey;
    }

    @Override
    public final void subscribe(io.reactivex.SingleEmitter emitter) {
        repository.fetchFromJson(configKey, emitter);
    }
}
