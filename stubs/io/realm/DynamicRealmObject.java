// Stand-in for Realm's DynamicRealmObject (io.realm): reads and writes one stored object's fields by
// name (a model's Java field, or a value of a row kept by name during a migration). A field the model
// class does not have reads as 0 / null and ignores writes.
package io.realm;

import java.lang.reflect.Field;
import java.util.Map;

public class DynamicRealmObject {
    private final Object row;

    DynamicRealmObject(Object row) {
        this.row = row;
    }

    public long getLong(String fieldName) {
        Object value = get(fieldName);
        return value instanceof Number ? ((Number) value).longValue() : 0L;
    }

    public int getInt(String fieldName) {
        Object value = get(fieldName);
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    public String getString(String fieldName) {
        Object value = get(fieldName);
        return value == null ? null : value.toString();
    }

    public void setInt(String fieldName, int value) {
        set(fieldName, value);
    }

    public void setString(String fieldName, String value) {
        set(fieldName, value);
    }

    /**
     * A field name the class does not have reads as null here, while Realm's DynamicRealmObject
     * throws IllegalArgumentException for it.
     */
    private Object get(String fieldName) {
        if (row instanceof Map || Realm.Store.field(row.getClass(), fieldName) != null) {
            return Realm.Store.read(row, fieldName);
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private void set(String fieldName, Object value) {
        if (row instanceof Map) {
            ((Map<String, Object>) row).put(fieldName, value);
            return;
        }
        Field f = Realm.Store.field(row.getClass(), fieldName);
        if (f != null) {
            Realm.Store.write(row, f, value);
        }
    }
}
