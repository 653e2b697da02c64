package app.sleep.analysis;

import g.c.m_2;

public interface SleepDataSource {

    /**
     * startAlarmMin is passed on as the alarm range in minutes.
     */
    void processSleep(long sleepId, int startAlarmMin);

    m_2<Double> observeSleepQuality(long sleepId);
}
