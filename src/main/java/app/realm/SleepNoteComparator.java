package app.realm;

import java.util.Comparator;

/**
 * Used by sleepNoteOptions. The casts throw unless elements are i.o with a String from c().
 */
public final class SleepNoteComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T a, T b) {
        return i.w.a_2.a((String) ((i.o) a).c(), (String) ((i.o) b).c());
    }
}
