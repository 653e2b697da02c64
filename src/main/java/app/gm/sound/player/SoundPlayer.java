package app.gm.sound.player;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Provides a simple sound play.
 */
public abstract class SoundPlayer {
    
    /**
     * Copy-on-write lets a listener add or remove listeners from inside a callback. The running
     * loop keeps iterating its own snapshot and sees no ConcurrentModificationException.
     */
    private final CopyOnWriteArrayList<app.gm.sound.player.SoundPlayer.PlayerListener> listeners = new CopyOnWriteArrayList<>();
    
    /**
     * Adds {@link PlayerListener}.
     *
     * @param listener listener to be added.
     */
    public final void addListener(@org.jetbrains.annotations.NotNull()
    app.gm.sound.player.SoundPlayer.PlayerListener listener) {
        // Duplicates are kept. Adding the same listener twice gives two callbacks per event.
        listeners.add(listener);
    }
    
    /**
     * Removes listener previously added with {@link #addListener(PlayerListener)}
     *
     * @param listener listener to remove
     */
    public final void removeListener(@org.jetbrains.annotations.NotNull()
    app.gm.sound.player.SoundPlayer.PlayerListener listener) {
        // Removes only the first matching entry. It does nothing if the listener is absent.
        listeners.remove(listener);
    }
    
    /**
     * Subclasses iterate this list to dispatch onProgress and onCompleted.
     */
    @org.jetbrains.annotations.NotNull()
    protected final CopyOnWriteArrayList<app.gm.sound.player.SoundPlayer.PlayerListener> getListeners() {
        return listeners;
    }
    
    /**
     * Loads sound by given Uri.
     *
     * @param uri sound Uri to load.
     */
    public abstract void load(@org.jetbrains.annotations.NotNull()
    android.net.Uri uri);
    
    /**
     * Starts listening of progress events.
     */
    public abstract void start();
    
    /**
     * Releases all resources.
     */
    public abstract void release();
    
    /**
     * Stops listening of progress events. #release() must be called to release player.
     */
    public abstract void stop();
    
    public SoundPlayer() {
        super();
    }
    
    /**
     * Listener of Player events.
     */
    public static interface PlayerListener {
        
        /**
         * Sound playback progress.
         *
         * @param position current position of the playback
         * @param duration sound playback duration
         */
        public void onProgress(long position, long duration);
        
        /**
         * Called when sound playback has ended.
         */
        public void onCompleted();
    }
}
