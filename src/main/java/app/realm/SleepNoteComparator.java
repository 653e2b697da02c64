/*
 * Orders sleep note triples by their localized label; compareValues puts null labels first, and
 * elements that are not Triples fail the cast.
 */
package app.realm;

import java.util.Comparator;

public final class SleepNoteComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T a, T b) {
        return kotlin.comparisons.ComparisonsKt.compareValues((String) ((kotlin.Triple) a).getThird(), (String) ((kotlin.Triple) b).getThird());
    }
}
