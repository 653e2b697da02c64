/*
 * Consumer of integer response codes. It passes each code to onReconnected on the BillingManager
 * it was built with.
 */
package app.mvp.model;

import androidx.annotation.NonNull;

import io.reactivex.functions.Consumer;

public final class ResponseCodeConsumer implements Consumer<Integer> {

    private final BillingManager billing;

    public ResponseCodeConsumer(@NonNull BillingManager billing) {
        this.billing = billing;
    }

    @Override
    public final void accept(Integer value) {
        billing.onReconnected(value);
    }
}
