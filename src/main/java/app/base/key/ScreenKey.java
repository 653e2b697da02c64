/*
 * Each subclass is one screen variant: it passes its activity to the constructor and inherits
 * extras that name itself.
 */
package app.base.key;

import android.app.Activity;
import android.os.Bundle;

/**
 * Launch key of an offer screen: the activity to start and the extras it reads. The key's own
 * class name goes in "screen variant", so SosActivity can find the delegate registered for it.
 */
public abstract class ScreenKey {

    public final Class<? extends Activity> activity;

    public ScreenKey(Class<? extends Activity> activity) {
        this.activity = activity;
    }

    public Bundle getExtras() {
        Bundle extras = new Bundle();
        // getClass() is the runtime subclass, so a subclass FullKey in package p stores p.FullKey,
        // not ScreenKey.
        extras.putString("screen variant", getClass().getName());
        return extras;
    }
}
