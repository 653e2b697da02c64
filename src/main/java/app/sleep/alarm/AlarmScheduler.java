package app.sleep.alarm;

/**
 * Plans and withdraws the single alarm trigger used during a sleep.
 */
public interface AlarmScheduler {
    /**
     * Plan alarm trigger for sleep
     *
     * @param triggerTime ms time to trigger
     */
    void schedule(long triggerTime, long sleepId);

    void cancel();
}
