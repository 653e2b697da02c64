/*
 * Shared, stateless query adapter whose private constructor leaves INSTANCE as the only instance.
 * Its apply calls ItemRepository.queryItems on the cast Realm.
 */
package app.alarm.data;

import io.reactivex.functions.Function;
import io.realm.Realm;

public final class ItemQuery implements Function {

    public static final ItemQuery INSTANCE;

    static {
        
        INSTANCE = new ItemQuery();
    }

    private ItemQuery() {}

    @Override
    public final Object apply(Object obj) {
        return ItemRepository.queryItems((Realm) obj);
    }
}
