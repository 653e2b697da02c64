/*
 * Orders SleepNote objects by ascending rating. The casts mean any other element type throws
 * ClassCastException. getAll sorts with it.
 */
package app.alarm.data;

import com.brivirel.gm.data.domain.entity.SleepNote;

import java.util.Comparator;

public final class SleepNoteComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T t, T t2) {
        return kotlin.comparisons.ComparisonsKt.compareValues(Integer.valueOf(((SleepNote) t).getRating()), Integer.valueOf(((SleepNote) t2).getRating()));
    }
}
