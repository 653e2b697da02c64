/*
 * Keeps premium flags in a private SharedPreferences file named "premium". isPremium and
 * setPremium share the "premium" key. isRemoveAdsPurchased reads the separate "remove_ads" key. A
 * missing key reads as false.
 */
package app.premium;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The premium state the rest of the app reads. Only a verified purchase sets it
 * (App.onVerificationResult); a fresh install is free.
 */
public class PremiumPrefs {
    private SharedPreferences prefs;

    public PremiumPrefs(Context context) {
        prefs = context.getSharedPreferences("premium", Context.MODE_PRIVATE);
    }

    public boolean isPremium() {
        return prefs.getBoolean("premium", false);
    }

    public void setPremium(boolean premium) {
        // apply() writes to memory at once and to disk in the background, so an isPremium call
        // right after already sees the new value.
        prefs.edit().putBoolean("premium", premium).apply();
    }

    public boolean isRemoveAdsPurchased() {
        return prefs.getBoolean("remove_ads", false);
    }
}
