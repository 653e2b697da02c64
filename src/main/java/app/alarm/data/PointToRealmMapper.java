package app.alarm.data;

import app.realm.model.ProfileRecord;
import io.reactivex.functions.Function;

/**
 * Raw Function adapter for SleepRepositoryRealm.wrap. The input must be a ProfileRecord.
 */
public final class PointToRealmMapper implements Function {

    public PointToRealmMapper(SleepRepositoryRealm sleepRepositoryRealm) {
        this.converter = sleepRepositoryRealm;
    }

    private final SleepRepositoryRealm converter;

    @Override
    public final Object apply(Object obj) {
        return converter.wrap((ProfileRecord) obj);
    }
}
