package app.alarm.data;

import app.data.mapper.SleepStatMapper;
import io.reactivex.functions.Function;
import io.realm.RealmResults;

public final class ItemMapFunction implements Function {

    public ItemMapFunction(SleepStatMapper sleepStatMapper) {
        this.mapper = sleepStatMapper;
    }

    private final SleepStatMapper mapper;

    @Override
    public final Object apply(Object obj) {
        return mapper.toDomainList((RealmResults) obj);
    }
}
