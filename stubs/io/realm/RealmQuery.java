// Stand-in for Realm's RealmQuery (io.realm): in-memory query over the stand-in store. Conditions are
// and-ed; or() starts a new alternative (so "a, b, or(), c" means (a and b) or c).
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class RealmQuery<E> {
    private final Realm realm;
    private final Class<E> clazz;
    // Alternatives (or-ed), each a list of conditions (and-ed). A condition is {field name, allowed values}.
    private final List<List<Object[]>> alternatives = new ArrayList<>();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
        alternatives.add(new ArrayList<Object[]>());
    }

    private RealmQuery(RealmQuery<E> other) {
        this.realm = other.realm;
        this.clazz = other.clazz;
        for (List<Object[]> alternative : other.alternatives) {
            alternatives.add(new ArrayList<>(alternative));
        }
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return condition(fieldName, new Object[]{value});
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return condition(fieldName, new Object[]{value});
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        return condition(fieldName, new Object[]{value});
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return condition(fieldName, new Object[]{value});
    }

    public RealmQuery<E> lessThan(String fieldName, long value) {
        return condition(fieldName, new Object[]{new Bound(-1, value)});
    }

    public RealmQuery<E> greaterThan(String fieldName, long value) {
        return condition(fieldName, new Object[]{new Bound(1, value)});
    }

    public RealmQuery<E> in(String fieldName, Long[] values) {
        // An empty array gives a condition nothing matches here, and null throws
        // NullPointerException; Realm throws IllegalArgumentException for both.
        return condition(fieldName, values.clone());
    }

    public RealmQuery<E> or() {
        alternatives.add(new ArrayList<Object[]>());
        return this;
    }

    public long count() {
        return evaluate(null, null).size();
    }

    public Number max(String fieldName) {
        Field f = checkField(fieldName);
        Object max = null;
        for (E row : evaluate(null, null)) {
            Object value = Realm.Store.read(row, fieldName);
            if (value != null && (max == null || Realm.Store.compare(value, max) > 0)) {
                max = value;
            }
        }
        if (max == null) {
            return null;
        }
        Class<?> type = f.getType();
        if (type == double.class || type == float.class || type == Double.class || type == Float.class) {
            return ((Number) max).doubleValue();
        }
        if (max instanceof Number) {
            return ((Number) max).longValue();
        }
        throw new IllegalArgumentException("Field '" + fieldName + "' is not a number.");
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(realm, new RealmQuery<>(this), null, null, false);
    }

    public RealmResults<E> findAllAsync() {
        // The query runs at once on the calling thread here; Realm runs it in the background and
        // delivers it through change listeners.
        return new RealmResults<>(realm, new RealmQuery<>(this), null, null, true);
    }

    public RealmResults<E> findAllSortedAsync(String fieldName, Sort sortOrder) {
        checkField(fieldName);
        return new RealmResults<>(realm, new RealmQuery<>(this), fieldName, sortOrder, true);
    }

    /**
     * An empty array gives a condition nothing matches here, and null throws NullPointerException;
     * Realm throws IllegalArgumentException for both.
     */
    public E findFirst() {
        List<E> rows = evaluate(null, null);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** Computed at once: a result object of its own. With no match it is loaded but invalid, as in Realm. */
    public E findFirstAsync() {
        E first = findFirst();
        RealmObject object = (RealmObject) Realm.Store.newInstance(clazz);
        object.realmStore = realm.store;
        if (first != null) {
            object.realmRow = (RealmObject) first;
            realm.store.show(object);
        } else {
            object.realmNotFound = true;
        }
        object.realmInitialPending = true;
        return clazz.cast(object);
    }

    /** The stored objects that match, in table order or sorted by sortField (nulls first when ascending; a stable sort, so ties keep table order). */
    List<E> evaluate(final String sortField, Sort sortOrder) {
        List<E> result = new ArrayList<>();
        synchronized (realm.store) {
            for (Object row : realm.store.rows(clazz)) {
                if (matches(row)) {
                    result.add(clazz.cast(row));
                }
            }
        }
        if (sortField != null) {
            Comparator<E> comparator = new Comparator<E>() {
                @Override
                public int compare(E a, E b) {
                    return Realm.Store.compare(Realm.Store.read(a, sortField), Realm.Store.read(b, sortField));
                }
            };
            Collections.sort(result, sortOrder == Sort.DESCENDING ? Collections.reverseOrder(comparator) : comparator);
        }
        return result;
    }

    private boolean matches(Object row) {
        for (List<Object[]> alternative : alternatives) {
            boolean all = true;
            for (Object[] condition : alternative) {
                if (!matches(Realm.Store.read(row, (String) condition[0]), (Object[]) condition[1])) {
                    all = false;
                    break;
                }
            }
            if (all) {
                return true;
            }
        }
        return false;
    }

    private static boolean matches(Object value, Object[] allowed) {
        for (Object candidate : allowed) {
            if (candidate instanceof Bound) {
                if (value instanceof Number && Long.signum(Long.compare(((Number) value).longValue(), ((Bound) candidate).value)) == ((Bound) candidate).sign) {
                    return true;
                }
            } else if (Realm.Store.same(value, candidate)) {
                return true;
            }
        }
        return false;
    }

    private RealmQuery<E> condition(String fieldName, Object[] values) {
        checkField(fieldName);
        alternatives.get(alternatives.size() - 1).add(new Object[]{fieldName, values});
        return this;
    }

    private Field checkField(String fieldName) {
        Field f = Realm.Store.field(clazz, fieldName);
        if (f == null) {
            throw new IllegalArgumentException("Field '" + fieldName + "' does not exist in '" + clazz.getSimpleName() + "'.");
        }
        return f;
    }

    /** A comparison with a number: sign -1 for lessThan, 1 for greaterThan. */
    private static final class Bound {
        final int sign;
        final long value;

        Bound(int sign, long value) {
            this.sign = sign;
            this.value = value;
        }
    }
}
