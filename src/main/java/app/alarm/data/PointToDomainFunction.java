package app.alarm.data;

import app.realm.model.ProfileRecord;
import io.reactivex.functions.Function;

/**
 * Raw Function adapter for SleepRepositoryRealm.wrapAsHolder. The input must be a ProfileRecord, or the
 * cast throws ClassCastException.
 */
public final class PointToDomainFunction implements Function {

    public PointToDomainFunction(SleepRepositoryRealm sleepRepositoryRealm) {
        this.converter = sleepRepositoryRealm;
    }

    private final SleepRepositoryRealm converter;

    @Override
    public final Object apply(Object obj) {
        return converter.wrapAsHolder((ProfileRecord) obj);
    }
}
