// Stand-in for Realm's RealmObjectSchema (io.realm): one class during a migration. Field changes act on
// objects kept by name; a model class's fields are its Java fields, so adding, removing or renaming
// them changes nothing there. transform visits every object of the class.
package io.realm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

public class RealmObjectSchema {
    private final Realm.Store store;
    private final Realm.Table table;

    RealmObjectSchema(Realm.Store store, Realm.Table table) {
        this.store = store;
        this.table = table;
    }

    public interface Function {
        void apply(DynamicRealmObject obj);
    }

    @SuppressWarnings("unchecked")
    public RealmObjectSchema addField(String fieldName, Class<?> fieldType, FieldAttribute... attributes) {
        synchronized (store) {
            // A field that already exists keeps its values here; Realm throws
            // IllegalArgumentException.
            for (Object row : table.rows) {
                if (row instanceof Map && !((Map<String, Object>) row).containsKey(fieldName)) {
                    ((Map<String, Object>) row).put(fieldName, Realm.Store.defaultValue(fieldType));
                }
            }
            if (Arrays.asList(attributes).contains(FieldAttribute.PRIMARY_KEY) && table.type == null) {
                table.primaryKey = fieldName;
            }
        }
        return this;
    }

    public RealmObjectSchema addPrimaryKey(String fieldName) {
        synchronized (store) {
            if (table.type == null) {
                table.primaryKey = fieldName;
            }
        }
        return this;
    }

    public RealmObjectSchema removeField(String fieldName) {
        synchronized (store) {
            // A field that does not exist is ignored here; Realm throws IllegalArgumentException.
            for (Object row : table.rows) {
                if (row instanceof Map) {
                    ((Map<?, ?>) row).remove(fieldName);
                }
            }
            if (table.type == null && fieldName.equals(table.primaryKey)) {
                table.primaryKey = null;
            }
        }
        return this;
    }

    @SuppressWarnings("unchecked")
    public RealmObjectSchema renameField(String currentFieldName, String newFieldName) {
        synchronized (store) {
            for (Object row : table.rows) {
                if (row instanceof Map && ((Map<?, ?>) row).containsKey(currentFieldName)) {
                    Map<String, Object> map = (Map<String, Object>) row;
                    map.put(newFieldName, map.remove(currentFieldName));
                }
            }
            if (table.type == null && currentFieldName.equals(table.primaryKey)) {
                table.primaryKey = newFieldName;
            }
        }
        return this;
    }

    public RealmObjectSchema transform(Function function) {
        ArrayList<Object> rows;
        synchronized (store) {
            rows = new ArrayList<>(table.rows);
        }
        for (Object row : rows) {
            function.apply(new DynamicRealmObject(row));
        }
        return this;
    }
}
