/*
 * Contract for analyzing scored sleep points into a single quality value, or into samples over an
 * alarm range given in minutes.
 */
package app.sleep.analysis;

import com.brivirel.gm.data.domain.entity.SleepSample;
import com.brivirel.gm.data.domain.entity.SleepStats;

import java.util.List;

public interface SleepAnalyzer {

    double getSleepQuality(List<? extends SleepStats> sleepPoints);

    List<SleepSample> getSleepCycles(List<? extends SleepStats> sleepPoints, int rangeForAlarmMin);
}
