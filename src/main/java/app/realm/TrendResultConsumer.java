/*
 * Realm change listener for a single object: casts each change to RealmModel and forwards it to
 * the object query handler.
 */
package app.realm;

import io.realm.RealmChangeListener;
import io.realm.RealmModel;

public final class TrendResultConsumer implements RealmChangeListener {
    private final RealmAsyncQueries.ObjectQueryHandler handler;

    public TrendResultConsumer(RealmAsyncQueries.ObjectQueryHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void onChange(Object obj) {
        handler.onChange((RealmModel) obj);
    }
}
