package app.alarm.data;

import com.brivirel.gm.data.domain.entity.SleepRecord;
import io.reactivex.functions.Consumer;
import io.realm.Realm;

/**
 * Write callback that calls the instance method saveEntity. SaveEntityFunction differs: it calls
 * the static countSleepEntries and returns its result.
 */
public final class EntitySaveAction implements Consumer {

    public EntitySaveAction(SleepRepositoryRealm sleepRepositoryRealm, SleepRecord sleepRecord) {
        this.converter = sleepRepositoryRealm;
        this.sleep = sleepRecord;
    }

    private final SleepRepositoryRealm converter;
    private final SleepRecord sleep;

    @Override
    public final void accept(Object obj) {
        converter.saveEntity(sleep, (Realm) obj);
    }
}
