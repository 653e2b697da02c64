/*
 * Builds a "NightMusicPlayer" event that stores the melody, duration and mode strings under
 * Melody, Duration and Mode.
 */
package sleep.tracker.event;

import com.brivirel.android.event.AppEvent;
import kotlin.jvm.internal.Intrinsics;

public final class NightMusicPlayerEvent extends AppEvent {

    public NightMusicPlayerEvent(
            String melody,
            String duration,
            String mode
    ) {
        super("NightMusicPlayer");

        // All three arguments are checked before any entry is written, so a null argument fails
        // construction before any data is stored.
        Intrinsics.checkParameterIsNotNull(melody, "melody");
        Intrinsics.checkParameterIsNotNull(duration, "duration");
        Intrinsics.checkParameterIsNotNull(mode, "mode");

        mData.putString("Melody", melody);
        mData.putString("Duration", duration);
        mData.putString("Mode", mode);
    }

    public static final class Factory {}
}
