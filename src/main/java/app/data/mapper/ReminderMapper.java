/*
 * Maps MeasurementRecord rows to SleepSample objects and back. Level, value, start, end and
 * lastModified are copied directly, and the sleep phase is carried as its name string in the
 * record's label. The list methods call the single-item ones and drop any null results.
 */
package app.data.mapper;

import app.realm.model.MeasurementRecord;
import com.brivirel.gm.data.domain.entity.SleepPhase;
import com.brivirel.gm.data.domain.entity.SleepSample;

import java.util.ArrayList;
import java.util.List;

public class ReminderMapper {

    public SleepSample toDomain(MeasurementRecord entity) {
        if (entity == null) {
            return null;
        }

        SleepSample sample = new SleepSample();
        sample.setLevel(entity.getLevel());
        sample.setValue(entity.getValue());
        sample.setStartTime(entity.getStartTime());
        sample.setEndTime(entity.getEndTime());
        sample.setLastModified(entity.getLastModified());
        // A null label gives a null phase without calling fromName; any other label is resolved by
        // SleepPhase.fromName.
        sample.setPhase(entity.getLabel() != null ? SleepPhase.fromName(entity.getLabel()) : null);

        return sample;
    }

    public MeasurementRecord toEntity(SleepSample domain) {
        if (domain == null) {
            return null;
        }

        MeasurementRecord record = new MeasurementRecord();
        record.setLevel(domain.getLevel());
        record.setValue(domain.getValue());
        record.setStartTime(domain.getStartTime());
        record.setEndTime(domain.getEndTime());
        record.setLastModified(domain.getLastModified());
        record.setLabel(domain.getPhase() != null ? domain.getPhase().getName() : null);

        return record;
    }

    public List<SleepSample> toDomainList(List<MeasurementRecord> entityList) {
        if (entityList == null) {
            return null;
        }

        List<SleepSample> list = new ArrayList<SleepSample>(entityList.size());
        for (MeasurementRecord reminderRecord : entityList) {
            SleepSample sleepSample = this.toDomain(reminderRecord);
            // A null input element maps to null and is skipped, so the result can be shorter than
            // the input.
            if (null != sleepSample) {
                list.add(sleepSample);
            }
        }

        return list;
    }

    public List<MeasurementRecord> toEntityList(List<SleepSample> domainList) {
        if (domainList == null) {
            return null;
        }

        List<MeasurementRecord> list = new ArrayList<>(domainList.size());
        for (SleepSample sleepSample : domainList) {
            MeasurementRecord measurementRecord = this.toEntity(sleepSample);
            if (null != measurementRecord) {
                list.add(measurementRecord);
            }
        }

        return list;
    }

}
