package app.alarm.data;

import io.reactivex.functions.Consumer;
import io.realm.Realm;

/**
 * Write callback for the static SleepRepositoryRealm.deleteSleep. The raw argument is cast to
 * Realm.
 */
public final class DeleteByIdAction implements Consumer {

    public DeleteByIdAction(long id) {
        this.id = id;
    }

    private final long id;

    @Override
    public final void accept(Object obj) {
        SleepRepositoryRealm.deleteSleep(id, (Realm) obj);
    }
}
