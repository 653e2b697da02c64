package app.alarm.data;

import io.reactivex.functions.Consumer;
import io.realm.Realm;

/**
 * Adapter for the static RealmItemOrderRepository.deleteById, called with the held id and the
 * Realm.
 */
public final class AlarmIdDeleteAction implements Consumer {

    public AlarmIdDeleteAction(long id) {
        this.id = id;
    }

    private final long id;

    @Override
    public final void accept(Object obj) {
        RealmItemOrderRepository.deleteById(id, (Realm) obj);
    }
}
