package app.data.mapper;

import app.realm.model.RatingRecord;
import com.brivirel.gm.data.domain.entity.SleepStats;

import java.util.ArrayList;
import java.util.List;

/**
 * Copies id, start, end and value between SleepStats and RatingRecord. SleepStats keeps the segment
 * start in endTime and its end in duration. The single-item methods return null for null input.
 */
public class SleepAlarmMapper {

    public SleepStats toDomain(RatingRecord entity) {
        if (entity == null) {
            return null;
        }
        SleepStats sleepStats = new SleepStats();
        sleepStats.setId(entity.getId());
        sleepStats.setDuration(entity.getEndTime());
        // For a record with start 1000 and end 5000, the stats get endTime 1000 and duration 5000;
        // toEntity swaps them back.
        sleepStats.setEndTime(entity.getStartTime());
        sleepStats.setValue(entity.getValue());

        return sleepStats;
    }

    public RatingRecord toEntity(SleepStats domain) {
        if (domain == null) {
            return null;
        }

        RatingRecord record = new RatingRecord();
        record.setId(domain.getId());
        record.setEndTime(domain.getDuration());
        record.setStartTime(domain.getEndTime());
        record.setValue(domain.getValue());

        return record;
    }

    public List<SleepStats> toDomainList(List<RatingRecord> entityList) {
        if (entityList == null) {
            return null;
        }

        List<SleepStats> list = new ArrayList<SleepStats>(entityList.size());
        for (RatingRecord alarmStatisticsRecord : entityList) {
            SleepStats sleepStats = this.toDomain(alarmStatisticsRecord);
            // A null element gives a null result and is left out of the list, so the list can
            // shrink.
            if (null != sleepStats) {
                list.add(sleepStats);

            }
        }

        return list;
    }
}
