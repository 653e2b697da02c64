/*
 * Wraps SleepRepositoryRealm.assignIndices as an RxJava Function. getAllSleeps maps its list
 * stream through it, so each emitted list is updated in place and returned.
 */
package app.alarm.data;

import io.reactivex.functions.Function;

import java.util.List;

public final class AttachSleepIndicesFunction implements Function {
    private final SleepRepositoryRealm repository;

    public AttachSleepIndicesFunction(SleepRepositoryRealm realmAlarmDataSource) {
        this.repository = realmAlarmDataSource;
    }

    @Override
    public final Object apply(Object list) {
        return SleepRepositoryRealm.assignIndices(repository, (List) list);
    }
}
