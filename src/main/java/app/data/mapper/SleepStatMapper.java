/*
 * Maps RecordingStats rows to SleepMetrics objects and back, copying each of the nine fields under
 * the same name. The list methods reuse the single-item ones and leave out null elements of the
 * input list.
 */
package app.data.mapper;

import app.realm.model.RecordingStats;
import com.brivirel.gm.data.domain.entity.SleepMetrics;

import java.util.ArrayList;
import java.util.List;

public class SleepStatMapper {

    public SleepMetrics toDomain(RecordingStats entity) {
        if (entity == null) {
            return null;
        }
        SleepMetrics sleepMetrics = new SleepMetrics();
        sleepMetrics.setMovementCount(entity.getMovementCount());
        sleepMetrics.setDuration(entity.getDuration());
        sleepMetrics.setQuality(entity.getQuality());
        sleepMetrics.setEfficiency(entity.getEfficiency());
        sleepMetrics.setSnoreCount(entity.getSnoreCount());
        sleepMetrics.setScore(entity.getScore());
        sleepMetrics.setStartTime(entity.getStartTime());
        sleepMetrics.setEndTime(entity.getEndTime());
        sleepMetrics.setProcessed(entity.isProcessed());

        return sleepMetrics;
    }

    public RecordingStats toEntity(SleepMetrics domain) {
        if (domain == null) {
            return null;
        }
        RecordingStats recordingStats = new RecordingStats();
        recordingStats.setMovementCount(domain.getMovementCount());
        recordingStats.setDuration(domain.getDuration());
        recordingStats.setQuality(domain.getQuality());
        recordingStats.setEfficiency(domain.getEfficiency());
        recordingStats.setSnoreCount(domain.getSnoreCount());
        recordingStats.setScore(domain.getScore());
        recordingStats.setStartTime(domain.getStartTime());
        recordingStats.setEndTime(domain.getEndTime());
        recordingStats.setProcessed(domain.isProcessed());
        return recordingStats;
    }

    public List<SleepMetrics> toDomainList(List<RecordingStats> entityList) {
        if (entityList == null) {
            return null;
        }

        List<SleepMetrics> list = new ArrayList<SleepMetrics>(entityList.size());
        for (RecordingStats recordingStats : entityList) {
            SleepMetrics sleepMetrics = this.toDomain(recordingStats);
            // The check is on the source element. A null element yields a null result and is
            // skipped, while each non-null element yields a non-null result, so no null reaches
            // the list.
            if (null != recordingStats) {
                list.add(sleepMetrics);
            }
        }

        return list;
    }

    public List<RecordingStats> toEntityList(List<SleepMetrics> domainList) {
        if (domainList == null) {
            return null;
        }

        List<RecordingStats> list = new ArrayList<RecordingStats>(domainList.size());
        for (SleepMetrics sleepMetrics : domainList) {
            RecordingStats recordingStats = this.toEntity(sleepMetrics);
            // The same rule applies in the other direction: a null SleepMetrics is dropped, and
            // every other element yields a record that is added.
            if (null != sleepMetrics) {
                list.add(recordingStats);
            }
        }

        return list;
    }
}
