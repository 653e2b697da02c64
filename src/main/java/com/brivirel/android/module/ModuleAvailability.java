/*
 * Reports whether a module's indicator class can be loaded, memoizing the answer per ModuleType in
 * a shared EnumMap. The first query for a type runs Class.forName, and an exception is logged and
 * cached as false. Later queries for that type reuse the cached answer.
 */
package com.brivirel.android.module;

import androidx.annotation.NonNull;

import java.util.EnumMap;

import timber.log.Timber;

public final class ModuleAvailability {

    public static final ModuleAvailability INSTANCE = new ModuleAvailability();

    /**
     * Static and not thread-safe on its own; the one method that touches it does so under the lock
     * on INSTANCE.
     */
    private static final EnumMap<ModuleType, Boolean> cache = new EnumMap<>(ModuleType.class);

    private ModuleAvailability() {
    }

    private boolean isIndicatorPresent(ModuleType module) {
        try {
            Class.forName(module.getIndicatorClass());
            return true;
        } catch (Exception e) {
            Timber.e(e);
        }
        return false;
    }

    public boolean isModuleAvailable(@NonNull ModuleType module) {
        // The lock covers both the read and the insert, so concurrent first queries for one type
        // do not both load the class.
        synchronized (INSTANCE) {
            Boolean result = cache.get(module);
            if (result == null) {
                result = isIndicatorPresent(module);
                cache.put(module, result);
            }
            return result;
        }
    }
}
