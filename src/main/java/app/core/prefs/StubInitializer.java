/*
 * Lazily created singleton whose init and track accept their arguments and do nothing, and whose
 * isEnabled always returns false. The holder class defers creating the instance until getInstance
 * is first called.
 */
package app.core.prefs;

import android.app.Application;
import android.content.Context;

public class StubInitializer {

    private StubInitializer() {}

    public static StubInitializer getInstance() {
        return Holder.INSTANCE;
    }

    public void init(Application application) {
    }

    public void track(Object event) {
    }

    private static final class Holder {
        static final StubInitializer INSTANCE = new StubInitializer();
    }

    public static boolean isEnabled(Context context) {
        return false;
    }
}
