/*
 * Adapts AttributionRepository.fetchFromJsonWithKey into a Single source. Each subscriber triggers
 * a new call with the stored JSON and key, and the repository is handed the emitter to signal
 * through.
 */
package com.brivirel.android.houston;

/**
 * Parses the given JSON text and takes the entry for key, once per subscription.
 */
public final class JsonWithKeySource implements io.reactivex.SingleOnSubscribe {

    private final AttributionRepository repository;
    private final String json;
    private final String key;

    public JsonWithKeySource(AttributionRepository repository, String json, String key) {
        this.repository = repository;
        this.json = json;
        this.key = key;
    }

    @Override
    public final void subscribe(io.reactivex.SingleEmitter emitter) {
        repository.fetchFromJsonWithKey(json, key, emitter);
    }
}
