package app.alarm.data;

import app.data.mapper.ReminderMapper;
import io.reactivex.functions.Function;
import io.realm.RealmResults;

public final class EntityMapFunction implements Function {
	
	public EntityMapFunction(ReminderMapper mapper) {
		this.mapper = mapper;
	}
	
	private final ReminderMapper mapper;
	
	@Override
	public final Object apply(Object obj) {
		return mapper.toDomainList((RealmResults) obj);
	}
}
