/*
 * Upgrade step 2 to 3, plus the quality rule it uses. It turns the old Alarm table into SleepRealm
 * with computed sleep time, debt and quality, and creates an empty AlarmRealm. It also renames
 * four more classes and fills order and image path for music tracks. Later steps rely on the
 * SleepRealm, SleepPhaseRealm and MusicTrackRealm names set here.
 */
package app.realm;

import android.provider.MediaStore;

import e.f.a.util.Holder;

import com.brivirel.gm.data.domain.entity.SleepQuality;
import com.brivirel.gm.data.domain.entity.SleepStatus;

import io.realm.DynamicRealm;
import io.realm.FieldAttribute;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

import java.util.concurrent.atomic.AtomicInteger;

public class SleepSchemaMigration {
    /**
     * Shared with MusicTrackOrderCallback; only the album id column is queried.
     */
    static final String[] ALBUM_PROJECTION = {MediaStore.Audio.Media.ALBUM_ID};

    /**
     * Rates time asleep against the plan by smaller over larger, so a ratio is never above 1 and
     * oversleeping rates the same as undersleeping by the same ratio.
     */
    public static SleepQuality qualityFor(long sleepDuration, long plannedTime) {
        // A zero in either input rates POOR, which also rules out dividing by zero.
        if (plannedTime == 0 || sleepDuration == 0) {
            return SleepQuality.POOR;
        }

        double rate = (plannedTime > sleepDuration) ? sleepDuration / (double) plannedTime :
                plannedTime / ((double) sleepDuration);

        // Example: 420 asleep against 480 planned gives 0.875, which is GOOD; 480 against 420
        // gives the same.
        if (rate < 0.8) {
            return SleepQuality.POOR;
        } else if (rate < 0.9) {
            return SleepQuality.GOOD;
        } else {
            return SleepQuality.GREAT;
        }
    }

    public static void applySleepSchema(DynamicRealm realm) {
        RealmSchema schema = realm.getSchema();

        // Migrate Alarm
        schema.rename("Alarm", "SleepRealm");
        // The rename must come first, since every later edit looks the class up by its new name.
        RealmObjectSchema sleepSchema = schema.get("SleepRealm");
        // pickerTime here is the field step 1 added.
        sleepSchema.removeField("requestedEndTime");
        sleepSchema.removeField("pickerTime");
        sleepSchema.removeField("lastSnoozeTime");
        sleepSchema.removeField("timerEndTime");
        sleepSchema.renameField("id", "sleepId");
        sleepSchema.renameField("realEndTime", "endTime");
        sleepSchema.addField("sleepTime", int.class);
        sleepSchema.addField("sleepDebt", int.class);
        sleepSchema.addField("qualityName", String.class);
        sleepSchema.addField("alarmTime", long.class);
        sleepSchema.addField("alarmId", long.class);
        // The transform still reads deepDuration, liteDuration, sleepGoal and stateName, so none
        // of them may be removed or renamed above.
        sleepSchema.transform((sleepObject) -> {
            String stateName = sleepObject.getString("stateName");
            // Any state other than Completed, null included, becomes REJECTED.
            if (stateName == null || !stateName.equals("Completed")) {
                stateName = SleepStatus.REJECTED.getName();
            }
            sleepObject.setString("stateName", stateName);
            int sleepTime = sleepObject.getInt("deepDuration") + sleepObject.getInt("liteDuration");
            sleepObject.setInt("sleepTime", sleepTime);
            // This local holds sleepGoal, so quality compares time asleep with the goal. Example:
            // 200 deep plus 250 light is 450; against a goal of 480 it stores debt 30 and quality
            // GREAT, since 0.9375 is at least 0.9.
            int sleepDebt = sleepObject.getInt("sleepGoal");
            sleepObject.setInt("sleepDebt", Math.max(0, sleepDebt - sleepTime));
            sleepObject.setString("qualityName", qualityFor(sleepTime, sleepDebt).getName());
        });

        // AlarmRealm
        RealmObjectSchema alarmSchema = schema.create("AlarmRealm");
        // Created empty; no rows are copied over from the old alarm data.
        alarmSchema.addField("alarmId", long.class, FieldAttribute.PRIMARY_KEY);
        alarmSchema.addField("createdAt", long.class);
        alarmSchema.addField("editedAt", long.class);
        alarmSchema.addField("snoozedAt", long.class);
        alarmSchema.addField("nextRingTime", long.class);
        alarmSchema.addField("lastRingTime", long.class);
        alarmSchema.addField("pickerTime", int.class);
        alarmSchema.addField("isActive", boolean.class);
        alarmSchema.addField("isFadeInEnabled", boolean.class);
        alarmSchema.addField("isVibrationEnabled", boolean.class);
        alarmSchema.addField("snoozeLength", int.class);
        alarmSchema.addField("soundTitle", String.class);
        alarmSchema.addField("isBuiltInSound", boolean.class);
        alarmSchema.addField("soundId", long.class);
        alarmSchema.addField("soundPath", String.class);
        alarmSchema.addField("volume", int.class);
        alarmSchema.addField("note", String.class);
        alarmSchema.addField("rawWeekDays", int.class);

        // Migrate MusicTrack imagePath
        schema.rename("MusicTrack", "MusicTrackRealm");
        // Starts at 0, and the callback advances it once per track, so order values run without
        // gaps from 0.
        AtomicInteger orderCounter = new AtomicInteger(0);
        new Holder<>(null);
        RealmObjectSchema musicTrackSchema = schema.get("MusicTrackRealm");
        musicTrackSchema.addField("imagePath", String.class);
        musicTrackSchema.addField("order", int.class);

        // Both fields are added first because the transform writes them on every row.
        musicTrackSchema.transform(new MusicTrackOrderCallback(orderCounter));

        // Sleep phase rename
        schema.rename("SleepEvent", "SleepPhaseRealm");

        // Sleep point and weather hour renames
        schema.rename("SleepPoint", "SleepPointRealm");
        schema.rename("WeatherHour", "WeatherHourRealm");
    }
}
