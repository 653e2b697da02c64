/*
 * Raw Function that runs SleepRepositoryRealm.findSleepsByIds with the held id array and the Realm
 * passed in.
 */
package app.alarm.data;

import io.reactivex.functions.Function;
import io.realm.Realm;

public final class IdsQuery implements Function {

    public IdsQuery(long[] ids) {
        this.ids = ids;
    }

    private final long[] ids;

    @Override
    public final Object apply(Object obj) {
        return SleepRepositoryRealm.findSleepsByIds(ids, (Realm) obj);
    }
}
