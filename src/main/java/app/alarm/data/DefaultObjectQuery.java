package app.alarm.data;

import io.reactivex.functions.Function;
import io.realm.Realm;

/**
 * Stateless adapter for RealmAlarmDataSource.queryAllAlarms. The private constructor leaves
 * INSTANCE as the only instance.
 */
public final class DefaultObjectQuery implements Function {

    public static final DefaultObjectQuery INSTANCE;

    static {
        
        INSTANCE = new DefaultObjectQuery();
    }

    private DefaultObjectQuery() {}

    @Override
    public final Object apply(Object obj) {
        return RealmAlarmDataSource.queryAllAlarms((Realm) obj);
    }
}
