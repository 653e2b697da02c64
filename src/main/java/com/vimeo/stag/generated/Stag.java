/*
 * Gson TypeAdapterFactory entry point: Factory forwards every create call to its own StagFactory
 * and returns whatever adapter, or none, that yields.
 */
package com.vimeo.stag.generated;

import com.brivirel.android.config.StagFactory;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

/**
 * Stag's generated entry point, written by hand: its factory hands each type to the adapters
 * registered in {@link StagFactory}.
 */
public final class Stag {

    private Stag() {
    }

    public static final class Factory implements TypeAdapterFactory {

        /**
         * One StagFactory per Factory instance, made when the Factory is built.
         */
        private final StagFactory adapters = new StagFactory();

        @Override
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
            return adapters.create(gson, type);
        }
    }
}
