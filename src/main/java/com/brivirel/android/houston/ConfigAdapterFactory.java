/*
 * Builds a Gson TypeAdapter for one config class that goes through a JsonElement tree in both
 * directions. Subclasses can then inspect or edit the tree in beforeWrite and afterRead, while the
 * field mapping itself stays with Gson's next adapter for that type.
 */
package com.brivirel.android.houston;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Gson adapter factory for the config class that lets subclasses adjust the JSON tree
 * before it is written and after it is read.
 *
 * @param <Config> your Data class
 */
public abstract class ConfigAdapterFactory<Config> implements TypeAdapterFactory {

    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        // Matches only the exact raw class. Returning null for every other type, subclasses
        // included, lets Gson try its other factories.
        if (type.getRawType() == getConfigClass()) {
            return (TypeAdapter<T>) customizeMyClassAdapter(gson, (TypeToken<Config>) type);
        }
        return null;
    }

    /**
     * Both hooks do nothing by default, so an unmodified subclass behaves like plain Gson.
     */
    protected void beforeWrite(Config value, JsonElement element) {
    }

    protected void afterRead(Config value, JsonElement config) {
    }

    public abstract Class getConfigClass();

    private TypeAdapter<Config> customizeMyClassAdapter(Gson gson, final TypeToken<Config> type) {
        // getDelegateAdapter skips this factory and returns the next adapter for the same type,
        // which avoids calling this factory recursively.
        final TypeAdapter<Config> delegate = gson.getDelegateAdapter(this, type);
        final TypeAdapter<JsonElement> elementAdapter = gson.getAdapter(JsonElement.class);
        return new TypeAdapter<Config>() {
            @Override
            public void write(JsonWriter out, Config value) throws IOException {
                JsonElement tree = delegate.toJsonTree(value);
                // Edits made to the tree here reach the JSON output but do not change value.
                beforeWrite(value, tree);
                elementAdapter.write(out, tree);
            }

            @Override
            public Config read(JsonReader in) throws IOException {
                JsonElement tree = elementAdapter.read(in);
                // The tree is converted before afterRead runs, so the hook receives the finished
                // object plus the raw tree. It can read fields the delegate ignored, but editing
                // the tree no longer changes config.
                Config config = delegate.fromJsonTree(tree);
                afterRead(config, tree);
                return config;
            }
        };
    }
}
