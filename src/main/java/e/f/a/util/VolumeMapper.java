/*
 * Delegates to AlarmPlayer.logarithmicVolume, so any change to that curve changes this mapping
 * too.
 */
package e.f.a.util;

import com.brivirel.gm.ring.impl.AlarmPlayer;

/**
 * Maps a volume in percent (0..100) to the player's gain (0..1), on the same logarithmic curve
 * the alarm player uses.
 */
public final class VolumeMapper {

    private VolumeMapper() {
    }

    public static float toPlayerVolume(int volume) {
        return AlarmPlayer.logarithmicVolume(volume);
    }
}
