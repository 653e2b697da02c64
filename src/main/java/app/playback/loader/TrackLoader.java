/*
 * Base class for track loaders. start() stores the listener and the requested position. A subclass
 * later calls succeed() or fail(), which notifies that listener and then clears both fields, so
 * any further calls are no-ops until the next start(). reset() clears the fields without notifying
 * anyone.
 */
package app.playback.loader;

import com.brivirel.gm.data.domain.entity.SleepFactorItem;

import java.util.List;

public abstract class TrackLoader {

    private Listener listener;
    private Integer index;

    protected final void succeed() {
        Listener current = listener;
        if (current != null) {
            // Passes back the position given to start(), which may be null.
            current.onSuccess(index);
        }
        listener = null;
        index = null;
    }

    protected final void fail() {
        Listener current = listener;
        if (current != null) {
            current.onFailure();
        }
        listener = null;
        index = null;
    }

    public void start(Listener listener, Integer pos) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(listener, "listener");
        this.listener = listener;
        index = pos;
    }

    public void reset() {
        listener = null;
        index = null;
    }

    /**
     * The default is false; subclasses that report from a later callback override it.
     */
    public boolean isAsync() {
        return false;
    }

    public abstract List<SleepFactorItem> getTracks();

    // Notified once per start(): with the requested position on success, or on failure.
    public interface Listener {
        void onSuccess(Integer index);

        void onFailure();
    }
}
