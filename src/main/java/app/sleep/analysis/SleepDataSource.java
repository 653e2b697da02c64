/*
 * Contract for saving a sleep's analyzed samples and streaming its quality.
 */
package app.sleep.analysis;

import io.reactivex.Observable;

public interface SleepDataSource {

    void processSleep(long sleepId, int startAlarmMin);

    Observable<Double> observeSleepQuality(long sleepId);
}
