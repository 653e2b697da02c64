/*
 * Runs when AppConfigurator's 3000 ms timer completes, cancelling the held Cancellable; any
 * exception from cancel is caught and logged under the HOUSTON tag instead of reaching RxJava's
 * error handling.
 */
package app.config;

import io.reactivex.functions.Action;
import io.reactivex.functions.Cancellable;

import timber.log.Timber;

final class EngineInterruptAction implements Action {

    final Cancellable cancellable;

    EngineInterruptAction(Cancellable cancellable) {
        this.cancellable = cancellable;
    }

    @Override
    public final void run() {
        try {
            Timber.tag("HOUSTON").d("Interrupt houston engine");
            cancellable.cancel();
        } catch (Exception e) {
            Timber.tag("HOUSTON").e(e, "Interrupt houston engine failed:");
        }
    }
}
