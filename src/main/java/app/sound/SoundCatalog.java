/*
 * Fixed tables of built-in alarm sounds and sleep noises, keyed by numeric id and pointing at
 * bundled asset URIs. Both tables are static, filled once when the class loads and shared by every
 * instance. Alarm ids run from 1 to 7 and noise ids from 1 to 12, and each key equals the id
 * passed as the entity's first constructor argument, so a lookup by an entity's id finds the same
 * entry. The getters return the live tables, and the alias methods at the end just delegate to
 * them.
 */
package app.sound;

import android.util.LongSparseArray;

import com.brivirel.gm.data.domain.entity.AlarmSound;
import com.brivirel.gm.data.domain.entity.SleepFactorItem;

public class SoundCatalog {

    /**
     * Static, so every SoundCatalog instance reads and shares the same two tables.
     */
    private final static LongSparseArray<AlarmSound> alarmSounds = new LongSparseArray<>();
    private final static LongSparseArray<SleepFactorItem> noiseSounds = new LongSparseArray<>();

    static {
        // The key and the first constructor argument must stay equal, since callers look entries
        // up by id.
        alarmSounds.put(1, new AlarmSound(1, "file:///android_asset/alarms/autumn_fever.ogg", "Autumn Fever", true));
        alarmSounds.put(2, new AlarmSound(2, "file:///android_asset/alarms/birds_of_song.ogg", "Birds of Song", true));
        alarmSounds.put(3, new AlarmSound(3, "file:///android_asset/alarms/cheerful_morning.ogg", "Cheerful Morning", true));
        alarmSounds.put(4, new AlarmSound(4, "file:///android_asset/alarms/good_morning.ogg", "Good Morning", true));
        alarmSounds.put(5, new AlarmSound(5, "file:///android_asset/alarms/happy_minutes.ogg", "Happy Minutes", true));
        alarmSounds.put(6, new AlarmSound(6, "file:///android_asset/alarms/mellow.ogg", "Mellow", true));
        alarmSounds.put(7, new AlarmSound(7, "file:///android_asset/alarms/november.ogg", "November", true));

        // Free   - Harp, Clock Ticking, Rain and Thunder, Fireplace Noise
        // PRO    - Heartbeat, Cat Purring, Pink Noise, Borneo Rainforest, Farm Noise,  Construction works, Ocean, Underwater

        noiseSounds.put(1, new SleepFactorItem(1, "file:///android_asset/noises/harp_noise.ogg", null, "Harp", "file:///android_asset/covers/white_cover.jpg", false, "noise_harp", false));
        noiseSounds.put(2, new SleepFactorItem(2, "file:///android_asset/noises/clock_ticking_noise.ogg", null, "Clock Ticking", "file:///android_asset/covers/white_cover.jpg", false, "noise_clock_ticking", false));
        noiseSounds.put(3, new SleepFactorItem(3, "file:///android_asset/noises/rain_and_thunder.ogg", null, "Rain and Thunder", "file:///android_asset/covers/white_cover.jpg", false, "noise_rain_and_thunder", false));
        noiseSounds.put(4, new SleepFactorItem(4, "file:///android_asset/noises/fireplace_noise.ogg", null, "Fireplace", "file:///android_asset/covers/white_cover.jpg", false, "noise_fireplace", false));

        // The sixth constructor argument is true for ids 5 to 12 and false for ids 1 to 4,
        // matching the grouping in the comment above.
        noiseSounds.put(5,  new SleepFactorItem(5, "file:///android_asset/noises/premium/heartbeat_noise.ogg", null, "Heartbeat", "file:///android_asset/covers/white_cover.jpg", true, "noise_heartbeat", false));
        noiseSounds.put(6, new SleepFactorItem(6, "file:///android_asset/noises/premium/cat_purring_noise.ogg", null, "Cat Purring", "file:///android_asset/covers/white_cover.jpg", true, "noise_cat_purring", false));
        noiseSounds.put(7, new SleepFactorItem(7, "file:///android_asset/noises/premium/pink_noise.ogg", null, "Pink Noise", "file:///android_asset/covers/white_cover.jpg", true, "noise_pink_noise", false));
        noiseSounds.put(8, new SleepFactorItem(8, "file:///android_asset/noises/premium/borneo_rainforest_noise.ogg", null, "Borneo Rainforest", "file:///android_asset/covers/white_cover.jpg", true, "noise_borneo_rainforest", false));
        noiseSounds.put(9, new SleepFactorItem(9, "file:///android_asset/noises/premium/farm_noise.ogg", null, "Farm", "file:///android_asset/covers/white_cover.jpg", true, "noise_farm", false));
        noiseSounds.put(10, new SleepFactorItem(10, "file:///android_asset/noises/premium/construction_works_noise.ogg", null, "Construction Works", "file:///android_asset/covers/white_cover.jpg", true, "noise_construction_works", false));
        // Id 11 is the only noise entry with a cover image other than the shared white cover.
        noiseSounds.put(11, new SleepFactorItem(11, "file:///android_asset/noises/premium/ocean_noise.ogg", null, "Ocean", "file:///android_asset/covers/ocean_cover.jpg", true, "noise_ocean", false));
        noiseSounds.put(12, new SleepFactorItem(12, "file:///android_asset/noises/premium/underwater_noise.ogg", null, "Underwater", "file:///android_asset/covers/white_cover.jpg", true, "noise_underwater", false));
    }

    /**
     * Returns the shared table itself rather than a copy, so a put or remove by one caller changes
     * what every other caller sees.
     */
    public LongSparseArray<AlarmSound> getAlarmSounds() {
        return alarmSounds;
    }

    public AlarmSound getDefaultAlarmSound() {
        // The default alarm is the entry under key 4; if that key were removed,
        // LongSparseArray.get would return null here.
        return alarmSounds.get(4);
    }

    public LongSparseArray<SleepFactorItem> getNoiseSounds() {
        return noiseSounds;
    }

    // Names the callers use for the members above.
    public LongSparseArray<AlarmSound> getBuiltInAlarms() {
        // Delegates rather than reading the field, so a subclass overriding getAlarmSounds changes
        // this result too.
        return getAlarmSounds();
    }

    /**
     * Same delegation as above, to getDefaultAlarmSound.
     */
    public AlarmSound getDefaultSound() {
        return getDefaultAlarmSound();
    }

    /**
     * Same delegation as above, to getNoiseSounds.
     */
    public LongSparseArray<SleepFactorItem> getNoiseTracks() {
        return getNoiseSounds();
    }
}
