/*
 * Converts between the stored ReadingProgressRecord and the Alarm domain object by pairing each
 * record property with a fixed alarm property of a different name. toAlarm reads a record into a
 * new Alarm with a nested AlarmSound. toEntity builds a fresh record and fills it through
 * copyToEntity, and toAlarms maps a whole list. The pairings in toAlarm and copyToEntity must stay
 * mirror images, or a saved alarm reads back with values in the wrong fields.
 */
package app.data.mapper;

import app.realm.model.ReadingProgressRecord;
import com.brivirel.gm.data.domain.entity.Alarm;
import com.brivirel.gm.data.domain.entity.AlarmSound;
import com.brivirel.gm.data.domain.entity.WeekDays;

import java.util.ArrayList;
import java.util.List;

public class AlarmMapper {

    public Alarm toAlarm(ReadingProgressRecord entity) {
        if (entity == null) {
            return null;
        }
        Alarm alarm = new Alarm();
        // The record's startTime carries the alarm id; copyToEntity never writes it, so only
        // toEntity sets it.
        alarm.setId(entity.getStartTime());
        alarm.setFiredTime(entity.getEndTime());
        alarm.setScheduledTime(entity.getUpdatedTime());
        alarm.setTriggerTime(entity.getPausedTime());
        alarm.setOldTime(entity.getLastSyncTime());
        alarm.setSnoozeTime(entity.getDuration());
        alarm.setEnabled(entity.isFavorite());
        alarm.setVibrate(entity.isArchived());
        alarm.setSnoozeEnabled(entity.isCompleted());
        alarm.setDuration(entity.getProgressPercent());
        alarm.setVolume(entity.getCurrentPage());
        alarm.setLabel(entity.getCoverUrl());
        // sortOrder holds the weekday set as a bitmask, which is rebuilt here and produced again
        // by toBitmask in copyToEntity.
        WeekDays days = new WeekDays(entity.getSortOrder());
        alarm.setDays(days);
        // the time of day is stored as minutes since midnight
        alarm.setHour(entity.getRating() / 60);
        // For example, a rating of 450 gives hour 7 and minute 30.
        alarm.setMinute(entity.getRating() % 60);

        // A new sound is always attached, even when the record's four sound columns are unset.
        AlarmSound sound = new AlarmSound();
        sound.setName(entity.getTitle());
        sound.setDefaultSound(entity.isSynced());
        sound.setId(entity.getPageCount());
        sound.setUri(entity.getAuthor());
        alarm.setSound(sound);
        return alarm;
    }

    public ReadingProgressRecord toEntity(Alarm alarm) {
        if (alarm == null) {
            return null;
        }

        ReadingProgressRecord record = new ReadingProgressRecord();
        record.setStartTime(alarm.getId());
        return copyToEntity(alarm, record);
    }

    /**
     * Static, so an existing record can be updated in place while its startTime is left as it was.
     * getDays() must not be null, since toBitmask is called on its result.
     */
    public static ReadingProgressRecord copyToEntity(Alarm from, ReadingProgressRecord to) {
        to.setEndTime(from.getFiredTime());
        to.setUpdatedTime(from.getScheduledTime());
        to.setPausedTime(from.getTriggerTime());
        to.setLastSyncTime(from.getOldTime());
        to.setDuration(from.getSnoozeTime());
        to.setFavorite(from.isEnabled());
        to.setArchived(from.isVibrate());
        to.setCompleted(from.isSnoozeEnabled());
        to.setProgressPercent(from.getDuration());
        to.setCurrentPage(from.getVolume());
        to.setCoverUrl(from.getLabel());
        to.setSortOrder(from.getDays().toBitmask());
        // This is the inverse of the split in toAlarm: hour 7 and minute 30 are stored as 450.
        to.setRating(from.getHour() * 60 + from.getMinute());

        AlarmSound s = from.getSound();
        // With no sound, the title, synced, pageCount and author columns keep whatever the target
        // already held.
        if (s != null) {
            to.setTitle(s.getName());
            to.setSynced(s.isDefaultSound());
            to.setPageCount(s.getId());
            to.setAuthor(s.getUri());
        }

        return to;
    }

    public List<Alarm> toAlarms(List<ReadingProgressRecord> entityList) {
        if (entityList == null) {
            return null;
        }

        List<Alarm> list = new ArrayList<Alarm>(entityList.size());
        for (ReadingProgressRecord readingRecord : entityList) {
            Alarm alarm = this.toAlarm(readingRecord);
            // A null element of the input maps to null and is dropped, so the result may be
            // shorter than the input.
            if (alarm != null) {
                list.add(alarm);
            }
        }

        return list;
    }
}
