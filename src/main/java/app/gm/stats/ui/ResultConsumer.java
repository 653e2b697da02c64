/*
 * RxJava consumer that casts each item to Holder and passes it to the target fragment's
 * onSleepLoaded; an item of any other type throws ClassCastException.
 */
package app.gm.stats.ui;

import e.f.a.util.Holder;

public final class ResultConsumer implements io.reactivex.functions.Consumer {
    private final SleepDetailFragment target;

    public ResultConsumer(SleepDetailFragment target) {
        this.target = target;
    }

    @Override
    public final void accept(Object obj) {
        this.target.onSleepLoaded((Holder) obj);
    }
}
