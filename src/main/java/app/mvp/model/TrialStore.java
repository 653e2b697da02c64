/*
 * Persists a trial-used flag per product in a private SharedPreferences file, with one boolean key
 * for each product id.
 */
package app.mvp.model;

import android.content.Context;
import android.content.SharedPreferences;

final class TrialStore {

    private final SharedPreferences preferences;


    TrialStore(Context context) {
        preferences = context.getSharedPreferences("billing_prefs", Context.MODE_PRIVATE);
    }

    private String trialKey(String productId) {
        // The product id is appended to a fixed prefix; for example, id "pro" gives
        // "trial_used_pro".
        return String.format("trial_used_%s", productId);
    }

    void setTrialUsed(String productId, boolean used) {
        // apply() saves in the background without blocking the caller.
        preferences.edit().putBoolean(trialKey(productId), used).apply();
    }

    boolean isTrialUsed(String productId) {
        // A product that was never marked reads as false.
        return preferences.getBoolean(trialKey(productId), false);
    }

}
