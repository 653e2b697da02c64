package app.alarm.data;

import com.brivirel.gm.data.domain.entity.SleepRecord;
import io.reactivex.functions.Function;
import io.realm.Realm;

/**
 * Returns the result of the instance method insertSleep. SaveEntityFunction differs: it calls the
 * static countSleepEntries.
 */
public final class SaveDomainFunction implements Function {

    public SaveDomainFunction(SleepRepositoryRealm sleepRepositoryRealm, SleepRecord sleepRecord) {
        this.converter = sleepRepositoryRealm;
        this.sleep = sleepRecord;
    }

    private final SleepRepositoryRealm converter;
    private final SleepRecord sleep;

    @Override
    public final Object apply(Object obj) {
        return converter.insertSleep(sleep, (Realm) obj);
    }
}
