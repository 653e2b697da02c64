/*
 * Raw Consumer built by ItemRepository.saveItems. It hands the held list and the Realm it receives
 * to writeItems, which replaces all RecordingStats rows.
 */
package app.alarm.data;

import io.reactivex.functions.Consumer;
import io.realm.Realm;
import java.util.List;

public final class WriteItemsAction implements Consumer {

    public WriteItemsAction(ItemRepository itemRepository, List list) {
        this.repository = itemRepository;
        this.items = list;
    }

    private final ItemRepository repository;
    private final List items;

    @Override
    public final void accept(Object obj) {
        repository.writeItems(items, (Realm) obj);
    }
}
