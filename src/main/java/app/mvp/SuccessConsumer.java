/*
 * RxJava success handler for SosActivity's product query. Each result is passed to that activity's
 * onDataLoaded, which runs on the main thread because of the activity's observeOn.
 */
package app.mvp;

import androidx.annotation.NonNull;

import app.mvp.model.ProductDetailsResult;

import io.reactivex.functions.Consumer;

public final class SuccessConsumer implements Consumer<ProductDetailsResult> {

    private final SosActivity activity;

    public SuccessConsumer(@NonNull SosActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(ProductDetailsResult detailsResult) {
        activity.onDataLoaded(detailsResult);
    }
}
