/*
 * Keeps per-provider string key/value maps in memory and persists them as JSON in private shared
 * preferences. The constructor reloads the saved maps, then subscribes to the session tracker's
 * state stream, so every 202 status writes all maps back. putValue only changes memory, so values
 * set after the last 202 status exist only until the process ends.
 */
package com.brivirel.android.propertystate;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.brivirel.android.tracking.filter.ProviderId;
import com.brivirel.android.sessiontracker.SessionTracker;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class PropertyStateStore
{
    /**
     * Gson needs the full generic type to read and write the maps as HashMap<String, String>.
     */
    private final Type valueType = new com.google.gson.reflect.TypeToken<HashMap<String, String>>() {}.getType();

    private final Gson gson = new GsonBuilder().create();

    private final HashMap<ProviderId, Map<String, String>> states = new HashMap<>();

    private final SharedPreferences preferences;

    @SuppressLint("CheckResult")
    public PropertyStateStore( Context context )
    {
        this.preferences = context.getSharedPreferences("property_states", Context.MODE_PRIVATE);
        for ( ProviderId providerId : ProviderId.values() )
        {
            // Each provider's map is stored under that provider's value string; a missing or empty
            // entry leaves the provider out of the map.
            String state = preferences.getString(providerId.getVal(), "");
            if (!TextUtils.isEmpty(state))
            {
                states.put(providerId, gson.<Map<String, String>>fromJson(state, valueType));
            }
        }
        // No disposable is kept, so the subscription lasts as long as the observable; the lint
        // suppression covers the ignored result.
        SessionTracker.getInstance().getStateObservable()
                      .filter(Status202Predicate.instance)
                      .subscribe(new PropertyStateConsumer(this));
    }

    static boolean isStatus202( Integer status )
    {
        return status == 202;
    }

    public void save( Integer status )
    {
        for ( ProviderId providerId : states.keySet() )
        {
            // Writes one preferences entry per provider currently held, each applied
            // asynchronously; providers never given a value are not written.
            preferences.edit().putString(providerId.getVal(), gson.toJson(states.get(providerId), valueType)).apply();
        }
    }

    /**
     * Returns true when the stored value changed: putting "b" under "a" twice gives true, then
     * false. A provider with no map, or an empty one, gets the key stored and returns true.
     */
    public boolean putValue( ProviderId providerId, String key, String value )
    {
        Map<String, String> state = states.get(providerId);
        if (state != null && state.size() > 0)
        {
            if (value.equals(state.get(key)))
            {
                return false;
            }
            else
            {
                state.put(key, value);
                return true;
            }
        }
        else
        {
            if (state == null)
            {
                state = new HashMap<>();
            }
            state.put(key, value);
            states.put(providerId, state);
            return true;
        }
    }
}
