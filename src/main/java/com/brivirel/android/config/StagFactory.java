/*
 * Tells Gson which hand-written adapter to use for each config type. create compares the raw class
 * of the requested type against a fixed list and, on a match, returns a new adapter built with the
 * same Gson instance. For any other class it returns null, which the TypeAdapterFactory contract
 * treats as "not handled", so Gson moves on to its next factory. A new adapter is created on each
 * call, but Gson normally caches the adapter it gets for a type.
 */
package com.brivirel.android.config;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * TypeAdapterFactory that maps config classes to their type adapters.
 */
public final class StagFactory implements TypeAdapterFactory {
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        // Matching compares the raw class with ==, so a subclass of a config type is not matched.
        Class<? super T> rawType = type.getRawType();
        if (rawType == RemoteConfig.class) {
            // The unchecked cast holds because rawType was just found to equal the adapter's
            // target class.
            return (TypeAdapter<T>) new RemoteConfigTypeAdapter(gson);
        } else if(rawType == BrazeConfig.class) {
            return (TypeAdapter<T>) new BrazeConfigTypeAdapter(gson);
        } else if (rawType == ApiKeys.class) {
            return (TypeAdapter<T>) new ApiKeysAdapter(gson);
        } else if (rawType == DistributionType.class) {
            return (TypeAdapter<T>) new DistributionTypeAdapter(gson);
        } else if (rawType == AppConfig2.class) {
            return (TypeAdapter<T>) new AppConfigTypeAdapter(gson);
        } else if (rawType == UserPlan.class) {
            return (TypeAdapter<T>) new UserPlanTypeAdapter(gson);
        } else if (rawType == PlatformConfig.class) {
            return (TypeAdapter<T>) new PlatformConfigTypeAdapter(gson);
        } else if (rawType == DistributionConfig.class) {
            // DistributionConfig is generic, so its adapter needs the element type. For
            // DistributionConfig<Foo>, the first type argument Foo is passed.
            Type listType = type.getType();

            if (listType instanceof ParameterizedType) {
                ParameterizedType parameterized = (ParameterizedType) listType;
                return (TypeAdapter<T>) new DistributionConfigTypeAdapter<>(gson, parameterized.getActualTypeArguments()[0]);
            } else {
                // A raw DistributionConfig carries no type arguments, so Object is passed as the
                // element type.
                TypeToken<Object> objectToken = TypeToken.get(Object.class);
                return (TypeAdapter<T>) new DistributionConfigTypeAdapter<>(gson, objectToken.getType());
            }

        } else if (rawType == AdjustConfig2.class) {
            return (TypeAdapter<T>) new AdjustConfigAdapter(gson);
        } else if (rawType == AnalyticsConfig.class) {
            return (TypeAdapter<T>) new AdjustEventsAdapter(gson);
        } else if (rawType == ApiConfig.class) {
            return (TypeAdapter<T>) new ApiConfigTypeAdapter(gson);
        } else if (rawType == PurchaseMode.class) {
            return (TypeAdapter<T>) new PurchaseModeTypeAdapter(gson);
        } else if (rawType == AppConfig.class) {
            return (TypeAdapter<T>) new AppConfigAdapter(gson);
        }
        // Null lets Gson fall through to its other factories.
        return null;
    }
}
