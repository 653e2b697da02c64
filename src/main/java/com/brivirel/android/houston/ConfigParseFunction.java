/*
 * RxJava Function that maps a JSON string to the Single from loadFromJson. HoustonLoader uses it
 * in flatMap after fetchCachedConfig.
 */
package com.brivirel.android.houston;

public final class ConfigParseFunction implements io.reactivex.functions.Function {

    private final AttributionRepository repository;

    public ConfigParseFunction(AttributionRepository repository) {
        this.repository = repository;
    }

    @Override
    public final Object apply(Object json) {
        return repository.loadFromJson((String) json);
    }
}
