package app.alarm.data;

import com.brivirel.gm.data.domain.entity.SleepRecord;
import io.reactivex.functions.Function;
import io.realm.Realm;

/**
 * Function adapter returning the result of the static SleepRepositoryRealm.countSleepEntries for the
 * held SleepRecord.
 */
public final class SaveEntityFunction implements Function {

    public SaveEntityFunction(SleepRecord sleepRecord) {
        this.sleep = sleepRecord;
    }

    private final SleepRecord sleep;

    @Override
    public final Object apply(Object obj) {
        return SleepRepositoryRealm.countSleepEntries(sleep, (Realm) obj);
    }
}
