/*
 * RxJava error handler for SosActivity's product query. Any throwable it receives becomes that
 * activity's common purchase error state.
 */
package app.mvp;

import androidx.annotation.NonNull;

import io.reactivex.functions.Consumer;

public final class ErrorConsumer implements Consumer<Throwable> {

    private final SosActivity activity;

    public ErrorConsumer(@NonNull SosActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Throwable throwable) {
        activity.showCommonError(throwable);
    }
}
