// Stand-in for Firebase Remote Config's FirebaseRemoteConfig (com.google.firebase.remoteconfig): there is no config
// server, so a fetch never succeeds and every key reads as the empty string, as an unset key does.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

public class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;

    private FirebaseRemoteConfig() {
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    /** The returned task never completes successfully: its success listeners are never called. */
    public Task<Void> fetch() {
        return new Task<Void>() {
            @Override
            public Task<Void> addOnSuccessListener(OnSuccessListener<? super Void> listener) {
                return this;
            }
        };
    }

    /** Nothing was fetched, so there is nothing to activate. */
    public boolean activateFetched() {
        return false;
    }

    public String getString(String key) {
        return "";
    }
}
