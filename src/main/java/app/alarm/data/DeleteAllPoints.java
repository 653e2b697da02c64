/*
 * Stateless write callback that removes every RatingRecord from the Realm it receives.
 * PointStore.deleteAll hands INSTANCE to writeCompletable.
 */
package app.alarm.data;

import app.realm.model.RatingRecord;
import io.reactivex.functions.Consumer;
import io.realm.Realm;

final class DeleteAllPoints<T> implements Consumer<Realm> {

    public static final DeleteAllPoints INSTANCE;

    static {
        
        INSTANCE = new DeleteAllPoints();
    }

    @Override
    public final void accept(Realm realm) {
        realm.delete(RatingRecord.class);
    }
}
