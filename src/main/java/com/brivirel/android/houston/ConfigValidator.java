/*
 * Checks an attribution's config object against a JSON Schema asset, if HoustonConfig names one.
 * validate serialises the data with Gson into an org.json object, loads the schema with the everit
 * library and runs a fail-early validator. A violation throws ValidationException; a missing asset
 * or malformed JSON surfaces as IOException or JSONException.
 */
package com.brivirel.android.houston;

import android.content.Context;

import com.brivirel.android.houston.extensions.AssetsKt;
import com.google.gson.Gson;

import java.io.IOException;

import org.everit.json.schema.Validator;
import org.everit.json.schema.loader.SchemaLoader;
import org.everit.json.schema.Schema;

import org.json.JSONException;
import org.json.JSONObject;

public final class ConfigValidator<CONFIG> {

    private final Context context;
    private final HoustonConfig config;

    private final ConfigAdapterFactory<?> adapterFactory;

    public ConfigValidator(Context context,
                           HoustonConfig config,
                           ConfigAdapterFactory<?> configAdapterFactory) {
        this.context = context;
        this.config = config;
        this.adapterFactory = configAdapterFactory;
    }

    private JSONObject toJson(CONFIG object) throws JSONException {
        // A new Gson without registered adapters, so ConfigAdapterFactory hooks are not applied to
        // the JSON that gets validated.
        Gson gson = new Gson();
        final String data = gson.toJson(object, adapterFactory.getConfigClass());
        // JSONObject needs a top-level JSON object, so a config that serialises to an array or a
        // primitive throws JSONException.
        return new JSONObject(data);
    }

    private JSONObject readAsset(String path) throws IOException, JSONException {
        final String schemaJsonAsString = AssetsKt.readAsString(context.getAssets(), path);
        return new JSONObject(schemaJsonAsString);
    }

    public void validate(Attribution<CONFIG> attr) throws IOException, JSONException {
        final String schemaAssetsPath = config.getConfigSchemaAssetsPath();

        // With no schema path configured, every config passes.
        if (schemaAssetsPath == null) {
            return;
        }

        JSONObject schemaJson = readAsset(schemaAssetsPath);
        Schema schema = SchemaLoader.load(schemaJson);

        final JSONObject object = toJson(attr.getData());

        Validator.ValidatorBuilder ld = Validator.builder();

        // failEarly stops at the first violation instead of collecting all of them into one
        // exception.
        ld.failEarly();
        ld.build().performValidation(schema, object);
    }
}
