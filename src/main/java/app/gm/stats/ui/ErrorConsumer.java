/*
 * RxJava error callback that casts each item to Throwable and forwards it to the target fragment's
 * onSleepLoadError.
 */
package app.gm.stats.ui;

public final class ErrorConsumer implements io.reactivex.functions.Consumer {
    private final SleepDetailFragment target;

    public ErrorConsumer(SleepDetailFragment target) {
        this.target = target;
    }

    @Override
    public final void accept(Object obj) {
        this.target.onSleepLoadError((Throwable) obj);
    }
}
