/*
 * Shared stateless consumer that logs any Throwable with its message, used as an Rx error hook.
 */
package app.sleep.history;

import app.util.log.Logger;

import io.reactivex.functions.Consumer;

final class ErrorLogger<T> implements Consumer<Throwable> {
    public static final ErrorLogger INSTANCE = new ErrorLogger();

    ErrorLogger() {
    }

    @Override
    public final void accept(Throwable th) {
        Logger.error(th, th.getMessage());
    }
}
