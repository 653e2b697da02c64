/*
 * Stateless RxJava action, shared as one instance, that calls the fragment's static
 * logUnsubscribed when run.
 */
package app.gm.stats.ui;

public final class RunAction implements io.reactivex.functions.Action {
    public static final RunAction INSTANCE = new RunAction();

    private RunAction() {
    }

    @Override
    public final void run() {
        SleepDetailFragment.logUnsubscribed();
    }
}
