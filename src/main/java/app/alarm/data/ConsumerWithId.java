package app.alarm.data;

import io.reactivex.functions.Consumer;
import io.realm.Realm;
import java.io.IOException;

import org.json.JSONException;

public final class ConsumerWithId implements Consumer {

    public ConsumerWithId(long id, Consumer consumerWithIOException) {
        this.id = id;
        this.action = consumerWithIOException;
    }

    private final long id;
    private final Consumer action;

    /**
     * RxJava's Consumer.accept allows any Exception, so the exceptions from
     * applyToAlarm propagate to the caller.
     */
    @Override
    public final void accept(Object obj) throws Exception {
        RealmAlarmDataSource.applyToAlarm(id, action, (Realm) obj);
    }
}
