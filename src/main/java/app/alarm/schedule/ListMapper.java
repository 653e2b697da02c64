/*
 * Binds one loader and one Params into an RxJava Function, so each emitted list goes through
 * filter with the same count and start time.
 */
package app.alarm.schedule;

import io.reactivex.functions.Function;

import java.util.List;

public final class ListMapper implements Function {
    private final AlarmScheduleLoader loader;
    private final AlarmScheduleLoader.Params params;

    public ListMapper(AlarmScheduleLoader loader, AlarmScheduleLoader.Params params) {
        this.loader = loader;
        this.params = params;
    }

    @Override
    public final Object apply(Object obj) {
        return this.loader.filter(this.params, (List) obj);
    }
}
