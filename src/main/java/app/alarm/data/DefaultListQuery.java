package app.alarm.data;

import io.reactivex.functions.Function;
import io.realm.Realm;

/**
 * Stateless adapter for RealmAlarmDataSource.queryActiveAlarms. The private constructor keeps INSTANCE
 * as the only instance.
 */
public final class DefaultListQuery implements Function {

    public static final DefaultListQuery INSTANCE;

    static {
        
        INSTANCE = new DefaultListQuery();
    }

    private DefaultListQuery() {}

    @Override
    public final Object apply(Object obj) {
        return RealmAlarmDataSource.queryActiveAlarms((Realm) obj);
    }
}
