// Stand-in for Realm's Realm (io.realm): an in-memory store per configuration (objects by model class,
// fields read by reflection), write transactions with rollback, change notifications, initial data and
// migrations. Instances may be used from any thread.
package io.realm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import io.realm.annotations.PrimaryKey;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Nothing reaches disk in this stub: a store lasts only as long as the process and the
 * configuration path is just a map key, unlike Realm, which keeps its data in a file at that path.
 * Realm also throws IllegalStateException when an instance is used on a thread other than the one
 * that opened it, a check this stub never makes.
 */
public class Realm {
    private static Context applicationContext;
    private static RealmConfiguration defaultConfiguration;
    private static final Map<String, Store> STORES = new HashMap<>();

    final Store store;

    Realm(Store store) {
        this.store = store;
    }

    public interface Transaction {
        void execute(Realm realm);
    }

    public static synchronized void init(Context context) {
        Context app = context.getApplicationContext();
        applicationContext = app != null ? app : context;
        defaultConfiguration = new RealmConfiguration.Builder().build();
    }

    static synchronized File filesDir() {
        return applicationContext == null ? null : applicationContext.getFilesDir();
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        defaultConfiguration = configuration;
    }

    public static Realm getDefaultInstance() {
        RealmConfiguration configuration;
        synchronized (Realm.class) {
            configuration = defaultConfiguration;
        }
        if (configuration == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        // Each call wraps the shared store in a new Realm here, whereas Realm hands back one
        // reference-counted instance per thread.
        return new Realm(open(configuration));
    }

    // Creates the store on first use (running initialData) or migrates a store of an older version.
    private static Store open(RealmConfiguration configuration) {
        synchronized (STORES) {
            Store store = STORES.get(configuration.path);
            if (store == null) {
                store = new Store(configuration.schemaVersion);
                STORES.put(configuration.path, store);
                if (configuration.initialData != null) {
                    Realm realm = new Realm(store);
                    realm.beginTransaction();
                    try {
                        configuration.initialData.execute(realm);
                        realm.commitTransaction();
                    } catch (RuntimeException | Error e) {
                        realm.cancelTransaction();
                        STORES.remove(configuration.path);
                        throw e;
                    }
                }
            } else if (store.schemaVersion > configuration.schemaVersion) {
                throw new IllegalArgumentException("Provided schema version " + configuration.schemaVersion
                        + " is less than last set version " + store.schemaVersion + ".");
            } else if (store.schemaVersion < configuration.schemaVersion) {
                if (configuration.migration != null) {
                    store.begin();
                    try {
                        configuration.migration.migrate(new DynamicRealm(store), store.schemaVersion, configuration.schemaVersion);
                        store.commit();
                    } catch (RuntimeException | Error e) {
                        store.cancel();
                        throw e;
                    }
                }
                store.schemaVersion = configuration.schemaVersion;
            }
            return store;
        }
    }

    /**
     * Does nothing in this stub. Realm counts the instances opened on a thread and closes the
     * instance when that count reaches zero, after which using it throws IllegalStateException.
     */
    public void close() {
    }

    public void beginTransaction() {
        store.begin();
    }

    public void commitTransaction() {
        store.commit();
    }

    public void cancelTransaction() {
        store.cancel();
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, clazz);
    }

    public void delete(Class<? extends RealmModel> clazz) {
        store.checkWriter();
        store.clear(clazz);
    }

    public <E extends RealmModel> E createObject(Class<E> clazz, Object primaryKeyValue) {
        store.checkWriter();
        return clazz.cast(store.create(clazz, primaryKeyValue));
    }

    public <E extends RealmModel> E copyToRealm(E object) {
        store.checkWriter();
        return store.copy(object, false, false);
    }

    public <E extends RealmModel> List<E> copyToRealm(Iterable<E> objects) {
        store.checkWriter();
        List<E> managed = new ArrayList<>();
        for (E object : objects) {
            managed.add(store.copy(object, false, false));
        }
        return managed;
    }

    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        store.checkWriter();
        return store.copy(object, true, true);
    }

    public <E extends RealmModel> List<E> copyToRealmOrUpdate(Iterable<E> objects) {
        store.checkWriter();
        List<E> managed = new ArrayList<>();
        for (E object : objects) {
            managed.add(store.copy(object, true, true));
        }
        return managed;
    }

    public void insertOrUpdate(RealmModel object) {
        store.checkWriter();
        store.copy(object, true, false);
    }

    /** One model class (or, during a migration, a class known only by name) and its stored rows. */
    static final class Table {
        String name;
        Class<?> type;
        String primaryKey;
        final List<Object> rows = new ArrayList<>();

        Table(String name) {
            this.name = name;
        }
    }

    /** A change listener and the looper it is delivered on. */
    static final class Registration {
        final Object target;
        final RealmChangeListener listener;
        final Handler handler;
        List<Object> seen;

        Registration(Object target, RealmChangeListener listener, Handler handler) {
            this.target = target;
            this.listener = listener;
            this.handler = handler;
        }
    }

    /**
     * The data behind one configuration. Rows are model instances; during a migration, rows of a class
     * that has no model class are kept as maps of field name to value. Reads and writes lock this
     * object; a write transaction also holds writeLock from begin to commit or cancel.
     */
    static final class Store {
        private static final Map<String, Class<?>> MODEL_CLASSES = new ConcurrentHashMap<>();
        private static final Map<Class<?>, Map<String, Field>> FIELDS = new ConcurrentHashMap<>();

        long schemaVersion;
        long version;
        final Map<String, Table> tables = new LinkedHashMap<>();
        final List<Registration> registrations = new ArrayList<>();
        private final ReentrantLock writeLock = new ReentrantLock();
        private volatile Thread writer;
        private Map<String, Table> tablesBefore;
        private List<Object[]> tableStateBefore;
        private Map<Object, Object[]> valuesBefore;

        Store(long schemaVersion) {
            this.schemaVersion = schemaVersion;
        }

        // ---- transactions

        void begin() {
            if (writer == Thread.currentThread()) {
                throw new IllegalStateException("The Realm is already in a write transaction.");
            }
            writeLock.lock();
            synchronized (this) {
                writer = Thread.currentThread();
                tablesBefore = new LinkedHashMap<>(tables);
                tableStateBefore = new ArrayList<>();
                valuesBefore = new IdentityHashMap<>();
                for (Table t : tables.values()) {
                    tableStateBefore.add(new Object[]{t, t.name, t.type, t.primaryKey, new ArrayList<>(t.rows)});
                    for (Object row : t.rows) {
                        valuesBefore.put(row, capture(row));
                    }
                }
            }
        }

        void checkWriter() {
            if (writer != Thread.currentThread()) {
                throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
            }
        }

        void commit() {
            if (writer != Thread.currentThread()) {
                throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
            }
            List<Registration> notify = new ArrayList<>();
            synchronized (this) {
                Set<Object> present = Collections.newSetFromMap(new IdentityHashMap<>());
                Set<Object> changed = Collections.newSetFromMap(new IdentityHashMap<>());
                for (Table t : tables.values()) {
                    for (Object row : t.rows) {
                        present.add(row);
                        Object[] before = valuesBefore.get(row);
                        if (before == null || !Arrays.deepEquals(before, capture(row))) {
                            changed.add(row);
                        }
                    }
                }
                for (Object row : valuesBefore.keySet()) {
                    if (!present.contains(row)) {
                        changed.add(row);
                    }
                }
                version++;
                clearSnapshot();
                if (!changed.isEmpty()) {
                    for (Registration r : registrations) {
                        if (r.target instanceof RealmResults) {
                            List<Object> now = new ArrayList<>(((RealmResults<?>) r.target).rows());
                            boolean hit = !sameRows(now, r.seen) || anyIn(now, changed) || anyIn(r.seen, changed);
                            r.seen = now;
                            if (hit) {
                                notify.add(r);
                            }
                        } else if (changed.contains(((RealmObject) r.target).realmRow())) {
                            notify.add(r);
                        }
                    }
                }
            }
            endTransaction();
            for (Registration r : notify) {
                deliver(r);
            }
        }

        void cancel() {
            if (writer != Thread.currentThread()) {
                throw new IllegalStateException("Can't cancel a non-existing write transaction");
            }
            synchronized (this) {
                for (Table t : tables.values()) {
                    for (Object row : t.rows) {
                        if (!valuesBefore.containsKey(row)) {
                            markDeleted(row);
                        }
                    }
                }
                tables.clear();
                tables.putAll(tablesBefore);
                for (Object[] state : tableStateBefore) {
                    Table t = (Table) state[0];
                    t.name = (String) state[1];
                    t.type = (Class<?>) state[2];
                    t.primaryKey = (String) state[3];
                    t.rows.clear();
                    t.rows.addAll((List<?>) state[4]);
                }
                for (Map.Entry<Object, Object[]> e : valuesBefore.entrySet()) {
                    restore(e.getKey(), e.getValue());
                    if (e.getKey() instanceof RealmObject) {
                        ((RealmObject) e.getKey()).realmDeleted = false;
                    }
                }
                version++;
                clearSnapshot();
            }
            endTransaction();
        }

        private void clearSnapshot() {
            tablesBefore = null;
            tableStateBefore = null;
            valuesBefore = null;
        }

        private void endTransaction() {
            writer = null;
            writeLock.unlock();
        }

        private static boolean sameRows(List<Object> a, List<Object> b) {
            if (b == null || a.size() != b.size()) {
                return false;
            }
            for (int i = 0; i < a.size(); i++) {
                if (a.get(i) != b.get(i)) {
                    return false;
                }
            }
            return true;
        }

        private static boolean anyIn(List<Object> rows, Set<Object> set) {
            if (rows != null) {
                for (Object row : rows) {
                    if (set.contains(row)) {
                        return true;
                    }
                }
            }
            return false;
        }

        // ---- listeners

        void addListener(Object target, RealmChangeListener listener, boolean initial) {
            Looper looper = Looper.myLooper();
            Registration r = new Registration(target, listener, looper == null ? null : new Handler(looper));
            synchronized (this) {
                if (target instanceof RealmResults) {
                    r.seen = new ArrayList<>(((RealmResults<?>) target).rows());
                }
                registrations.add(r);
            }
            if (initial) {
                deliver(r);
            }
        }

        synchronized void removeListeners(Object target) {
            for (int i = registrations.size() - 1; i >= 0; i--) {
                if (registrations.get(i).target == target) {
                    registrations.remove(i);
                }
            }
        }

        /** A query result takes the values of the stored object it shows. */
        synchronized void show(RealmObject result) {
            if (result.realmRow != null) {
                copyValues(result.realmRow, result);
            }
        }

        private void deliver(final Registration r) {
            Runnable call = new Runnable() {
                @Override
                public void run() {
                    synchronized (Store.this) {
                        if (!registrations.contains(r)) {
                            return;
                        }
                        if (r.target instanceof RealmObject) {
                            show((RealmObject) r.target);
                        }
                    }
                    r.listener.onChange(r.target);
                }
            };
            // With no Looper, this stub runs the listener at once on the calling thread. Realm
            // instead refuses to add a change listener on a thread without a Looper and throws
            // IllegalStateException.
            if (r.handler == null) {
                call.run();
            } else {
                r.handler.post(call);
            }
        }

        // ---- tables and rows

        synchronized Table table(Class<?> type) {
            MODEL_CLASSES.put(type.getSimpleName(), type);
            return schemaTable(type.getSimpleName());
        }

        /** The table of a schema class name, created when missing and bound to its model class if known. */
        synchronized Table schemaTable(String name) {
            Table t = tables.get(name);
            if (t == null) {
                t = new Table(name);
                tables.put(name, t);
            }
            Class<?> type = MODEL_CLASSES.get(name);
            if (t.type == null && type != null) {
                bind(t, type);
            }
            return t;
        }

        synchronized Table renameTable(String from, String to) {
            Table source = tables.remove(from);
            if (source == null) {
                return schemaTable(to);
            }
            Table target = tables.get(to);
            if (target == null) {
                source.name = to;
                source.type = null;
                tables.put(to, source);
                return schemaTable(to);
            }
            for (Object row : source.rows) {
                target.rows.add(adopt(target, row));
            }
            version++;
            return target;
        }

        synchronized void removeTable(String name) {
            Table t = tables.remove(name);
            if (t != null) {
                for (Object row : t.rows) {
                    markDeleted(row);
                }
                version++;
            }
        }

        private void bind(Table t, Class<?> type) {
            t.type = type;
            for (Field f : fields(type).values()) {
                if (f.isAnnotationPresent(PrimaryKey.class)) {
                    t.primaryKey = f.getName();
                }
            }
            for (int i = 0; i < t.rows.size(); i++) {
                t.rows.set(i, adopt(t, t.rows.get(i)));
            }
        }

        /** A row moved into table t, converted to t's model class when it is of another shape. */
        private Object adopt(Table t, Object row) {
            if (t.type == null || t.type.isInstance(row)) {
                return row;
            }
            Object copy = newInstance(t.type);
            for (Field f : fields(t.type).values()) {
                if (row instanceof Map ? ((Map<?, ?>) row).containsKey(f.getName()) : field(row.getClass(), f.getName()) != null) {
                    write(copy, f, read(row, f.getName()));
                }
            }
            markDeleted(row);
            markManaged(copy);
            return copy;
        }

        synchronized List<Object> rows(Class<?> type) {
            return new ArrayList<>(table(type).rows);
        }

        synchronized Object create(Class<?> type, Object primaryKeyValue) {
            Table t = table(type);
            if (t.primaryKey == null) {
                throw new IllegalArgumentException("'" + t.name + "' has no @PrimaryKey field.");
            }
            if (find(t, primaryKeyValue) != null) {
                // A duplicate key gives IllegalArgumentException in this stub, where Realm throws
                // RealmPrimaryKeyConstraintException.
                throw new IllegalArgumentException("Primary key value already exists: " + primaryKeyValue);
            }
            Object row = newInstance(type);
            write(row, field(type, t.primaryKey), primaryKeyValue);
            add(t, row);
            return row;
        }

        /** createObject of a migration: a model instance if the class is known, else a map row. */
        synchronized Object createDynamic(String className, Object primaryKeyValue) {
            Table t = schemaTable(className);
            if (t.primaryKey == null) {
                throw new IllegalArgumentException("'" + className + "' has no primary key.");
            }
            if (find(t, primaryKeyValue) != null) {
                throw new IllegalArgumentException("Primary key value already exists: " + primaryKeyValue);
            }
            Object row;
            if (t.type != null) {
                row = newInstance(t.type);
                write(row, field(t.type, t.primaryKey), primaryKeyValue);
            } else {
                Map<String, Object> map = new LinkedHashMap<>();
                map.put(t.primaryKey, primaryKeyValue);
                row = map;
            }
            add(t, row);
            return row;
        }

        @SuppressWarnings("unchecked")
        synchronized <E> E copy(E object, boolean update, boolean needsPrimaryKey) {
            if (object == null) {
                throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
            }
            if (object instanceof RealmObject && ((RealmObject) object).realmStore == this
                    && !((RealmObject) object).realmDeleted) {
                return object;
            }
            Table t = table(object.getClass());
            if (t.primaryKey == null && needsPrimaryKey) {
                throw new IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: " + t.name);
            }
            if (t.primaryKey != null) {
                Object existing = find(t, read(object, t.primaryKey));
                if (existing != null) {
                    if (!update) {
                        // Same as in create: Realm throws RealmPrimaryKeyConstraintException for a
                        // duplicate key, not IllegalArgumentException.
                        throw new IllegalArgumentException("Primary key value already exists: " + read(object, t.primaryKey));
                    }
                    copyValues(object, existing);
                    return (E) existing;
                }
            }
            Object row = newInstance(object.getClass());
            copyValues(object, row);
            add(t, row);
            return (E) row;
        }

        synchronized void clear(Class<?> type) {
            Table t = table(type);
            for (Object row : t.rows) {
                markDeleted(row);
            }
            t.rows.clear();
            version++;
        }

        synchronized void remove(Object row) {
            for (Table t : tables.values()) {
                for (int i = 0; i < t.rows.size(); i++) {
                    if (t.rows.get(i) == row) {
                        t.rows.remove(i);
                        markDeleted(row);
                        version++;
                        return;
                    }
                }
            }
        }

        private void add(Table t, Object row) {
            t.rows.add(row);
            markManaged(row);
            version++;
        }

        private void markManaged(Object row) {
            if (row instanceof RealmObject) {
                ((RealmObject) row).realmStore = this;
                ((RealmObject) row).realmDeleted = false;
            }
        }

        private static void markDeleted(Object row) {
            if (row instanceof RealmObject) {
                ((RealmObject) row).realmDeleted = true;
            }
        }

        private static Object find(Table t, Object primaryKeyValue) {
            for (Object row : t.rows) {
                boolean hasKey = row instanceof Map || field(row.getClass(), t.primaryKey) != null;
                if (hasKey && same(read(row, t.primaryKey), primaryKeyValue)) {
                    return row;
                }
            }
            return null;
        }

        // ---- values by reflection

        /** Persisted fields of a model class: instance fields up to RealmObject, not static or transient. */
        static Map<String, Field> fields(Class<?> type) {
            Map<String, Field> fields = FIELDS.get(type);
            if (fields == null) {
                fields = new LinkedHashMap<>();
                for (Class<?> c = type; c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
                    for (Field f : c.getDeclaredFields()) {
                        int m = f.getModifiers();
                        if (!Modifier.isStatic(m) && !Modifier.isTransient(m) && !f.isSynthetic() && !fields.containsKey(f.getName())) {
                            f.setAccessible(true);
                            fields.put(f.getName(), f);
                        }
                    }
                }
                FIELDS.put(type, fields);
            }
            return fields;
        }

        static Field field(Class<?> type, String name) {
            return fields(type).get(name);
        }

        static Object read(Object row, String name) {
            if (row instanceof Map) {
                return ((Map<?, ?>) row).get(name);
            }
            Field f = field(row.getClass(), name);
            if (f == null) {
                throw new IllegalArgumentException("Field '" + name + "' does not exist in '" + row.getClass().getSimpleName() + "'.");
            }
            try {
                return f.get(row);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }

        static void write(Object row, Field f, Object value) {
            Class<?> type = f.getType();
            // This stub stores a null meant for a primitive field as zero or false, where Realm
            // rejects null on a required field with IllegalArgumentException.
            if (value == null && type.isPrimitive()) {
                value = defaultValue(type);
            }
            if (value instanceof Number) {
                Number n = (Number) value;
                if (type == long.class || type == Long.class) {
                    value = n.longValue();
                } else if (type == int.class || type == Integer.class) {
                    value = n.intValue();
                } else if (type == short.class || type == Short.class) {
                    value = n.shortValue();
                } else if (type == byte.class || type == Byte.class) {
                    value = n.byteValue();
                } else if (type == double.class || type == Double.class) {
                    value = n.doubleValue();
                } else if (type == float.class || type == Float.class) {
                    value = n.floatValue();
                }
            }
            try {
                f.set(row, value);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }

        static Object defaultValue(Class<?> type) {
            if (type == boolean.class) {
                return false;
            }
            if (type == long.class || type == int.class || type == short.class || type == byte.class) {
                return 0L;
            }
            if (type == double.class || type == float.class) {
                return 0.0;
            }
            return null;
        }

        private static void copyValues(Object from, Object to) {
            for (Field f : fields(to.getClass()).values()) {
                if (field(from.getClass(), f.getName()) != null) {
                    write(to, f, read(from, f.getName()));
                }
            }
        }

        private static Object[] capture(Object row) {
            if (row instanceof Map) {
                return new Object[]{new LinkedHashMap<>((Map<?, ?>) row)};
            }
            Map<String, Field> fields = fields(row.getClass());
            Object[] values = new Object[fields.size()];
            int i = 0;
            for (Field f : fields.values()) {
                try {
                    values[i++] = f.get(row);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
            return values;
        }

        @SuppressWarnings("unchecked")
        private static void restore(Object row, Object[] values) {
            if (row instanceof Map) {
                ((Map<Object, Object>) row).clear();
                ((Map<Object, Object>) row).putAll((Map<?, ?>) values[0]);
                return;
            }
            int i = 0;
            for (Field f : fields(row.getClass()).values()) {
                write(row, f, values[i++]);
            }
        }

        static Object newInstance(Class<?> type) {
            try {
                Constructor<?> constructor = type.getDeclaredConstructor();
                constructor.setAccessible(true);
                return constructor.newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Could not create an instance of " + type.getName(), e);
            }
        }

        /** Equality of stored and query values; numbers compare by value (int against long, ...). */
        static boolean same(Object a, Object b) {
            if (a == null || b == null) {
                return a == b;
            }
            if (a instanceof Number && b instanceof Number) {
                return compare(a, b) == 0;
            }
            return a.equals(b);
        }

        /** Order used for sorting and max: nulls first, numbers by value, otherwise natural order. */
        @SuppressWarnings("unchecked")
        static int compare(Object a, Object b) {
            if (a == b) {
                return 0;
            }
            if (a == null) {
                return -1;
            }
            if (b == null) {
                return 1;
            }
            if (a instanceof Number && b instanceof Number) {
                if (a instanceof Double || a instanceof Float || b instanceof Double || b instanceof Float) {
                    return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
                }
                return Long.compare(((Number) a).longValue(), ((Number) b).longValue());
            }
            return ((Comparable<Object>) a).compareTo(b);
        }
    }
}
