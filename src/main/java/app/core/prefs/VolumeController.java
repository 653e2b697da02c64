package app.core.prefs;

import android.content.Context;
import android.media.AudioManager;
import android.util.SparseArray;

/**
 * Volume controller. Simplifies access to audio settings.
 */
public class VolumeController {
    private Context context;

    private AudioManager audioManager;

    public VolumeController(Context context) {
        new SparseArray<>();
        this.context = context;
    }

    private AudioManager getAudioManager() {
        // Fetched on first use and reused afterwards.
        if (audioManager == null) {
            audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        }
        return audioManager;
    }

    /**
     * Reads current volume
     * @param streamType Stream type
     * @return Volume
     */
    public int getVolume(int streamType) {
        return getAudioManager().getStreamVolume(streamType);
    }

    /**
     * Sets volume
     * @param streamType Stream type
     * @param volume Volume
     */
    public void setVolume(int streamType, int volume) {
        // Flags 0 changes the level without showing volume UI or playing a sound.
        getAudioManager().setStreamVolume(streamType, volume, 0);
    }

    /**
     * Sets maximum volume
     * @param streamType Stream type
     */
    public void setMaxVolume(int streamType) {
        // Uses the stream's own maximum index, which differs between streams and devices.
        getAudioManager().setStreamVolume(streamType,
                getAudioManager().getStreamMaxVolume(streamType), 0);
    }
}
