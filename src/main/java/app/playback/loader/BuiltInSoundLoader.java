/*
 * Turns one built-in noise sound into a one-item track list for playback. The sound is chosen
 * either by a position in the catalog's noise sounds or by the timer noise stored in settings.
 * start() hands the listener and position to TrackLoader and builds the list at once. It then
 * posts succeed() to a Handler, so the listener hears back on a later pass of the looper. Each new
 * start() and each reset() drop any post still pending, so an older request never reports success.
 */
package app.playback.loader;

import android.os.Handler;

import app.playlist.TimerSettings;
import app.sound.SoundCatalog;

import com.brivirel.gm.data.domain.entity.SleepFactorItem;

import java.util.LinkedList;
import java.util.List;

public final class BuiltInSoundLoader extends TrackLoader {

    private final SoundCatalog builtInSounds;
    private final TimerSettings settings;
    private List<SleepFactorItem> tracks;
    private final Handler handler;

    public BuiltInSoundLoader(SoundCatalog builtInSounds, TimerSettings settings) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(builtInSounds, "builtInSounds");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(settings, "settings");
        this.builtInSounds = builtInSounds;
        this.settings = settings;
        // A Handler built with no arguments binds to the looper of the constructing thread, so
        // success callbacks run on that thread, and the constructing thread needs a Looper.
        handler = new Handler();
    }

    @Override
    public void start(TrackLoader.Listener listener, Integer pos) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(listener, "listener");
        super.start(listener, pos);
        // Drops a success post still queued from an earlier start(), so only the newest request
        // reports.
        handler.removeCallbacksAndMessages(null);
        long soundId;
        if (pos != null) {
            int position = pos.intValue();
            // pos is an index into the noise sound map, not an id; keyAt turns it into the sound
            // id, so pos 0 picks the first key.
            soundId = builtInSounds.getNoiseSounds().keyAt(position);
        } else {
            soundId = settings.getTimerNoise();
        }

        SleepFactorItem track = (SleepFactorItem) builtInSounds.getNoiseSounds().get(soundId);
        // A fresh list on each call replaces the previous tracks, so getTracks() holds at most
        // this one item.
        this.setTracks(new LinkedList<SleepFactorItem>());
        List<SleepFactorItem> list = this.getTracks();
        if (list != null) {
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(track, "track");
            list.add(track);
        }

        // Success is reported later on the handler, not from inside start()
        handler.post(new Runnable() {
            @Override
            public final void run() {
                succeed();
            }
        });
    }

    protected void setTracks(List<SleepFactorItem> tracks) {
        this.tracks = tracks;
    }

    @Override
    public List<SleepFactorItem> getTracks() {
        return tracks;
    }

    @Override
    public boolean isAsync() {
        // Returns true because success is delivered through the handler post rather than inside
        // start().
        return true;
    }

    @Override
    public void reset() {
        super.reset();
        handler.removeCallbacksAndMessages(null);
    }
}
