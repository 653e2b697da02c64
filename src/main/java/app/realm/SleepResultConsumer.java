/*
 * Realm change listener for query results: casts each change to RealmResults and forwards it to
 * the list query handler; any other value fails the cast.
 */
package app.realm;

import io.realm.RealmChangeListener;
import io.realm.RealmResults;

public final class SleepResultConsumer implements RealmChangeListener {
    private final RealmAsyncQueries.ListQueryHandler handler;

    public SleepResultConsumer(RealmAsyncQueries.ListQueryHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void onChange(Object obj) {
        handler.onChange((RealmResults) obj);
    }
}
