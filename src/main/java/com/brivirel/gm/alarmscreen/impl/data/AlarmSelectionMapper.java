/*
 * Converts an alarm between the AlarmSelection entity and AlarmSelectionParcelable field by field,
 * and toEntity undoes toParcelable so an alarm survives a round trip through a Parcel. Several
 * values ride in slots under other names: hour in alarmId, minute in order and volume in soundId.
 * The sound's id, default flag and name go in timeInMillis, active and title.
 */
package com.brivirel.gm.alarmscreen.impl.data;

import alarm.edit.AlarmSelection;

import com.brivirel.gm.data.domain.entity.AlarmSound;
import com.brivirel.gm.data.domain.entity.WeekDays;

public class AlarmSelectionMapper
{

    /**
     * A null alarm gives null. Week days are packed into an int bitmask. When the alarm has no
     * sound, the four sound slots keep their defaults, including a null soundUri.
     */
    public AlarmSelectionParcelable toParcelable(AlarmSelection alarm)
    {
        if (alarm == null)
        {
            return null;
        }

        AlarmSelectionParcelable parcelable = new AlarmSelectionParcelable();
        parcelable.setAlarmId(alarm.getHour());
        parcelable.setOrder(alarm.getMinute());
        parcelable.setEnabled(alarm.isEnabled());
        parcelable.setVibrate(alarm.isVibrate());
        parcelable.setSnoozeMinutes(alarm.getSnoozeDuration());
        parcelable.setSoundId(alarm.getVolume());
        parcelable.setNote(alarm.getLabel());
        parcelable.setWeekDays(alarm.getWeekDays().toBitmask());

        final AlarmSound alarmSound = alarm.getAlarmSound();
        if (alarmSound != null)
        {
            parcelable.setTimeInMillis(alarmSound.getId());
            parcelable.setActive(alarmSound.isDefaultSound());
            parcelable.setTitle(alarmSound.getName());
            parcelable.setSoundUri(alarmSound.getUri());
        }
        return parcelable;
    }

    /**
     * A null parcelable gives null. Otherwise it reads back from the same slots toParcelable wrote
     * and rebuilds the week-days bitmask into a WeekDays object.
     */
    public AlarmSelection toEntity(AlarmSelectionParcelable parcelable)
    {
        if (parcelable == null)
        {
            return null;
        }

        AlarmSelection alarm = new AlarmSelection();
        alarm.setHour(parcelable.getAlarmId());
        alarm.setMinute(parcelable.getOrder());
        alarm.setEnabled(parcelable.isEnabled());
        alarm.setVibrate(parcelable.isVibrate());
        alarm.setSnoozeDuration(parcelable.getSnoozeMinutes());
        alarm.setVolume(parcelable.getSoundId());
        alarm.setLabel(parcelable.getNote());
        alarm.setWeekDays(new WeekDays(parcelable.getWeekDays()));
        // soundUri holds the sound's uri. A sound whose uri was null therefore comes back as no
        // sound.
        if (parcelable.getSoundUri() != null)
        {
            final AlarmSound sound = new AlarmSound();
            sound.setId(parcelable.getTimeInMillis());
            sound.setDefaultSound(parcelable.isActive());
            sound.setName(parcelable.getTitle());
            sound.setUri(parcelable.getSoundUri());
            alarm.setAlarmSound(sound);
        }
        return alarm;
    }
}
