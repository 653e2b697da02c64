/*
 * RxJava mapping function, shared as COUNT_NOTES, that adds up the sizes of the day lists of all
 * sleep periods in a list.
 */
package app.trends.presenter;

import com.brivirel.gm.data.domain.entity.SleepPeriod;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.List;

final class SleepNoteCountMapper<T, R> implements Function {
    public static final SleepNoteCountMapper COUNT_NOTES = new SleepNoteCountMapper();

    public final int countRenleFen(List<? extends SleepPeriod> list) {
        Intrinsics.checkParameterIsNotNull(list, "list");
        Iterator down = list.iterator();
        int count = 0;
        // Example: periods with 3, 0 and 4 days give 7, and an empty list gives 0.
        while (down.hasNext()) {
            count += ((SleepPeriod) down.next()).getDays().size();
        }
        return count;
    }

    @Override
    public Object apply(Object value) {
        return countRenleFen((List<? extends SleepPeriod>) value);
    }
}
