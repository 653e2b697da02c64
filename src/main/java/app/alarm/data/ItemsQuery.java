package app.alarm.data;

import io.reactivex.functions.Function;
import io.realm.Realm;

/**
 * Stateless adapter for RealmAlarmDataSource.queryActiveNotSnoozedAlarms, not ItemRepository.queryItems.
 * INSTANCE is the only instance.
 */
public final class ItemsQuery implements Function {

    public static final ItemsQuery INSTANCE;

    static {
        
        INSTANCE = new ItemsQuery();
    }

    private ItemsQuery() {}

    @Override
    public final Object apply(Object obj) {
        return RealmAlarmDataSource.queryActiveNotSnoozedAlarms((Realm) obj);
    }
}
