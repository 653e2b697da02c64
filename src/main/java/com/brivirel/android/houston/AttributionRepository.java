/*
 * Parses, stores and restores Attribution objects with Gson, and wraps each operation in a lazy
 * RxJava Single or Completable. Two Gson set-ups exist. The keyless one reads and writes the
 * trackId/config layout; the keyed one picks the config section named by a key. Both register the
 * ConfigAdapterFactory, so subclass hooks apply to the config object. Each fetch and save method
 * catches every exception and reports it through the emitter, so callers see failures as Rx errors
 * and not as thrown exceptions.
 */
package com.brivirel.android.houston;

import android.content.Context;
import android.text.TextUtils;

import com.brivirel.android.houston.extensions.AssetsKt;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

class AttributionRepository<Config> {

    private final HoustonConfig config;
    private final ConfigAdapterFactory adapterFactory;

    AttributionRepository(HoustonConfig config, ConfigAdapterFactory adapterFactory) {
        this.config = config;
        this.adapterFactory = adapterFactory;
    }

    /**
     * A new Gson is built on every call because each deserializer instance holds mutable key
     * state.
     */
    private Gson buildGson() {
        return new GsonBuilder()
                .registerTypeAdapterFactory(adapterFactory)
                .registerTypeAdapter(Attribution.class, new HoustonAttributionDeserializer<Config>(adapterFactory.getConfigClass()))
                .create();
    }

    /**
     * A null or empty string fails early with JsonParseException, which the fetch methods pass on
     * to emitter.onError.
     */
    private Attribution<Config> parseAttribution(String configString) {
        if (TextUtils.isEmpty(configString)) {
            throw new JsonParseException("Unable to parse config");
        }
        Gson gson = buildGson();
        return gson.fromJson(configString, attributionType());
    }

    /**
     * Same as parseAttribution, except the deserializer picks the config section named by key, or
     * "DEFAULT" when that key is absent.
     */
    private Attribution<Config> parseAttributionWithKey(String configString, String key) {
        if (TextUtils.isEmpty(configString)) {
            throw new JsonParseException("Unable to parse config");
        }
        Gson gson = buildGsonWithKey(key);
        return gson.fromJson(configString, attributionType());
    }

    private Type attributionType() {
        return TypeToken.getParameterized(Attribution.class, adapterFactory.getConfigClass()).getType();
    }

    private Gson buildGsonWithKey(final String key) {
        return new GsonBuilder()
                .registerTypeAdapterFactory(adapterFactory)
                .registerTypeAdapter(Attribution.class, new HoustonAttributionDeserializer<Config>(adapterFactory.getConfigClass(), key))
                .create();
    }

    /**
     * Each of these factories is lazy: nothing is parsed, read or written until the result is
     * subscribed. loadFromJson uses AssetConfigSource, which calls fetchFromJson.
     */
    io.reactivex.Completable saveAttribution(AttributionStorage storage, Attribution<Config> attribution) {
        return io.reactivex.Completable.create(new AttributionSubscriber(this, attribution, storage));
    }

    io.reactivex.Single<Attribution<Config>> loadFromAssets(Context context, String key) {
        return io.reactivex.Single.create(new AttributionCallbackAdapter(this, context, key));
    }

    io.reactivex.Single<Attribution<Config>> loadFromCache(AttributionStorage storage) {
        return io.reactivex.Single.create(new StorageSaver(this, storage));
    }

    io.reactivex.Single<Attribution<Config>> loadFromJson(String json) {
        return io.reactivex.Single.create(new AssetConfigSource(this, json));
    }

    io.reactivex.Single<Attribution<Config>> loadFromJsonWithKey(String json, String key) {
        return io.reactivex.Single.create(new JsonWithKeySource(this, json, key));
    }

    public void fetchFromAssets(Context context, String key, io.reactivex.SingleEmitter emitter) {
        try {
            // Reads the whole asset at the configured assets path, not at the key. The key only
            // chooses the section inside that file.
            emitter.onSuccess(parseAttributionWithKey(AssetsKt.readAsString(context.getAssets(), config.getConfigAssetsPath()), key));
        } catch (Exception e) {
            emitter.onError(e);
        }
    }

    public void fetchFromCache(AttributionStorage storage, io.reactivex.SingleEmitter emitter) {
        try {
            // Reads the string written by saveAttributionAsync with the keyless layout. If nothing
            // is stored, Gson yields null, and RxJava's emitter turns a null success into a
            // NullPointerException error.
            emitter.onSuccess(buildGson().<Attribution<Config>>fromJson(storage.getAttribution(), attributionType()));
        } catch (Exception e) {
            emitter.onError(e);
        }
    }

    public void saveAttributionAsync(Attribution<Config> attribution, AttributionStorage storage, io.reactivex.CompletableEmitter emitter) {
        try {
            // Uses the keyless Gson, so the output has trackId and config fields that
            // fetchFromCache can read back.
            final String config = buildGson().toJson(attribution);
            timber.log.Timber.tag("Houston")
                    .d("Attribution saved: %s %s", attribution.getLdTrackId(), config);

            // The track id is stored before the JSON, so if setAttribution throws, the id is
            // already saved while the attribution is not.
            storage.setLdTrackId(attribution.getLdTrackId());
            storage.setAttribution(config);
            emitter.onComplete();
        } catch (Exception e) {
            emitter.onError(e);
        }
    }

    public void fetchFromJson(String json, io.reactivex.SingleEmitter emitter) {
        try {
            emitter.onSuccess(parseAttribution(json));
        } catch (Exception e) {
            emitter.onError(e);
        }
    }

    public void fetchFromJsonWithKey(String json, String key, io.reactivex.SingleEmitter emitter) {
        try {
            final Attribution<Config> attribution = parseAttributionWithKey(json, key);
            emitter.onSuccess(attribution);
        } catch (Exception e) {
            emitter.onError(e);
        }
    }
}
