/*
 * Mutable holder for the sleep timer settings: timer type, playlist mode, duration and noise id.
 * equals and hashCode compare all four fields, so two holders with the same values are equal. copy
 * and copy$default build new instances with some fields replaced. The setters change fields that
 * hashCode reads, so an instance used as a hash key or stored in a hash set must not be changed
 * while it is there.
 */
package app.sleeptimer.data;

import app.playlist.TimerSettings;

import app.core.ui.timer.settings.SleepTimerType;

public final class SleepTimerSettingsState {

    private SleepTimerType sleepTimerType;
    private TimerSettings.TimerPlaylistMode playlistMode;
    /**
     * No range check is made; any int is accepted.
     */
    private int sleepTimerDuration;
    private long noiseId;

    public SleepTimerSettingsState(SleepTimerType sleepTimerType, TimerSettings.TimerPlaylistMode playlistMode, int sleepTimerDuration, long noiseId) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(sleepTimerType, "sleepTimerType");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(playlistMode, "playlistMode");
        this.sleepTimerType = sleepTimerType;
        this.playlistMode = playlistMode;
        this.sleepTimerDuration = sleepTimerDuration;
        this.noiseId = noiseId;
    }

    public final SleepTimerType getSleepTimerType() {
        return sleepTimerType;
    }

    public final void setSleepTimerType(SleepTimerType sleepTimerType) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(sleepTimerType, "<set-?>");
        this.sleepTimerType = sleepTimerType;
    }

    public final TimerSettings.TimerPlaylistMode getPlaylistMode() {
        return playlistMode;
    }

    public final void setPlaylistMode(TimerSettings.TimerPlaylistMode playlistMode) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(playlistMode, "<set-?>");
        this.playlistMode = playlistMode;
    }

    public final int getSleepTimerDuration() {
        return sleepTimerDuration;
    }

    public final void setSleepTimerDuration(int sleepTimerDuration) {
        this.sleepTimerDuration = sleepTimerDuration;
    }

    public final long getNoiseId() {
        return noiseId;
    }

    public final void setNoiseId(long noiseId) {
        this.noiseId = noiseId;
    }

    /**
     * Builds a new instance from the given values and leaves the receiver unchanged.
     */
    public final SleepTimerSettingsState copy(SleepTimerType sleepTimerType, TimerSettings.TimerPlaylistMode playlistMode, int sleepTimerDuration, long noiseId) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(sleepTimerType, "sleepTimerType");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(playlistMode, "playlistMode");
        return new SleepTimerSettingsState(sleepTimerType, playlistMode, sleepTimerDuration, noiseId);
    }

    // Copy where each set bit in mask keeps the state's current value for that argument
    public static SleepTimerSettingsState copy$default(SleepTimerSettingsState state, SleepTimerType sleepTimerType, TimerSettings.TimerPlaylistMode playlistMode, int sleepTimerDuration, long noiseId, int mask, Object marker) {
        // Example: mask 5 (bits 1 and 4) keeps sleepTimerType and sleepTimerDuration from state
        // and uses the passed playlistMode and noiseId; marker is never read.
        if ((mask & 1) != 0) {
            sleepTimerType = state.sleepTimerType;
        }

        if ((mask & 2) != 0) {
            playlistMode = state.playlistMode;
        }

        if ((mask & 4) != 0) {
            sleepTimerDuration = state.sleepTimerDuration;
        }

        if ((mask & 8) != 0) {
            noiseId = state.noiseId;
        }

        // Going through copy means the non-null checks on type and mode still apply to the values
        // that were passed in.
        return state.copy(sleepTimerType, playlistMode, sleepTimerDuration, noiseId);
    }

    @Override
    public String toString() {
        return "SleepTimerSettingsState(sleepTimerType=" + this.sleepTimerType + ", playlistMode=" + this.playlistMode + ", sleepTimerDuration=" + this.sleepTimerDuration + ", noiseId=" + this.noiseId + ")";
    }

    @Override
    public int hashCode() {
        SleepTimerType type = this.sleepTimerType;
        int typeHash = (type != null ? type.hashCode() : 0) * 31;
        TimerSettings.TimerPlaylistMode mode = this.playlistMode;
        // The result equals ((h(type) * 31 + h(mode)) * 31 + duration) * 31 + h(noiseId), where a
        // null field counts as 0.
        int result = (((mode != null ? mode.hashCode() : 0) + typeHash) * 31 + this.sleepTimerDuration) * 31;
        long id = this.noiseId;
        // Folds the 64-bit id into 32 bits by XORing its high and low halves, the same way
        // Long.hashCode does.
        return result + (int)(id ^ id >>> 32);
    }

    @Override
    public boolean equals(Object o) {
        // Same reference returns true at once; otherwise the other object must be a
        // SleepTimerSettingsState with all four fields equal, and areEqual treats two nulls as
        // equal.
        if (this != o) {
            if (o instanceof SleepTimerSettingsState) {
                SleepTimerSettingsState other = (SleepTimerSettingsState)o;
                if (kotlin.jvm.internal.Intrinsics.areEqual(this.sleepTimerType, other.sleepTimerType) && kotlin.jvm.internal.Intrinsics.areEqual(this.playlistMode, other.playlistMode) && this.sleepTimerDuration == other.sleepTimerDuration && this.noiseId == other.noiseId) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}
