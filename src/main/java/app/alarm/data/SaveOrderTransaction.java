/*
 * Write consumer that runs the repository's saveOrder with the items captured at construction, so
 * the reorder can be handed to RealmAsyncQueries as one action.
 */
package app.alarm.data;

import java.util.List;

import io.realm.Realm;

public final class SaveOrderTransaction implements io.reactivex.functions.Consumer<Realm> {
    private final RealmItemOrderRepository repository;
    private final List items;

    public SaveOrderTransaction(RealmItemOrderRepository repository, List items) {
        this.repository = repository;
        this.items = items;
    }

    @Override
    public final void accept(Realm realm) {
        repository.saveOrder(this.items, realm);
    }
}
