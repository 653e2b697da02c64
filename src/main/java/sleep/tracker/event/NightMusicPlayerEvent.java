package sleep.tracker.event;

import com.brivirel.android.event.AppEvent;
import i.a0.d.Intrinsics;

public final class NightMusicPlayerEvent extends AppEvent {

    /**
     * All three values are stored unchanged; callers must supply duration already formatted as
     * text.
     */
    public NightMusicPlayerEvent(
            String melody,
            String duration,
            String mode
    ) {
        super("NightMusicPlayer");

        Intrinsics.b(melody, "melody");
        Intrinsics.b(duration, "duration");
        Intrinsics.b(mode, "mode");

        mData.putString("Melody", melody);
        mData.putString("Duration", duration);
        mData.putString("Mode", mode);
    }

    public static final class Factory {}
}
