/*
 * Immutable snapshot of the sleep timer's playback. It holds whether the timer is active or
 * completed, the player state, the current track, the end time and the playlist mode. It also
 * holds flags for next and previous tracks, whether the track is music, and a position. It can be
 * built through the full constructor, through the mask constructor that substitutes a default for
 * each set bit, or through the no-arg constructor that sets every bit. equals and hashCode cover
 * all ten fields. Only seven fields have getters.
 */
package app.sleeptimer.data;

import com.brivirel.gm.data.domain.entity.SleepFactorItem;

import com.brivirel.gm.sleeptimer.impl.SleepTimerMusicPlayer;

import app.playlist.TimerSettings;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SleepTimerStatus {

    private final boolean isActive;
    private final boolean isCompleted;
    private final SleepTimerMusicPlayer.PlayerState playerState;
    private final SleepFactorItem track;
    /**
     * Has no getter; it is read only by equals, hashCode and toString, as are hasNextTrack and
     * hasPrevTrack.
     */
    private final long timerEndTime;
    private final TimerSettings.TimerPlaylistMode playlistMode;
    private final boolean hasNextTrack;
    private final boolean hasPrevTrack;
    private final boolean isMusic;
    /**
     * Nullable; the constructors that apply defaults set it to null.
     */
    private final Integer position;

    public final boolean isActive() {
        return isActive;
    }

    public final boolean isCompleted() {
        return isCompleted;
    }

    public final SleepTimerMusicPlayer.PlayerState getPlayerState() {
        return playerState;
    }

    public final SleepFactorItem getTrack() {
        return track;
    }

    public final TimerSettings.TimerPlaylistMode getPlaylistMode() {
        return playlistMode;
    }

    public final boolean isMusic() {
        return isMusic;
    }

    public final Integer getPosition() {
        return position;
    }

    public SleepTimerStatus() {
        // 1023 is 2^10 - 1, which sets all ten bits. Every argument therefore takes its default:
        // false, null, 0L, and REPEAT_ALL for playlistMode. playlistMode needs a non-null default
        // because the full constructor rejects null.
        this(false, false, null, null, 0L, null, false, false, false, null, 1023, null);
    }

    // Each set bit in mask replaces the matching argument with its default value
    public SleepTimerStatus(boolean isActive, boolean isCompleted, SleepTimerMusicPlayer.PlayerState playerState, SleepFactorItem track, long timerEndTime, TimerSettings.TimerPlaylistMode playlistMode, boolean hasNextTrack, boolean hasPrevTrack, boolean isMusic, Integer position, int mask, DefaultConstructorMarker marker) {
        // Example: mask 544 (32 + 512) keeps every passed value except that playlistMode becomes
        // REPEAT_ALL and position becomes null; marker is never read.
        this((mask & 1) != 0 ? false : isActive,
                (mask & 2) != 0 ? false : isCompleted,
                (mask & 4) != 0 ? null : playerState,
                (mask & 8) != 0 ? null : track,
                (mask & 16) != 0 ? 0L : timerEndTime,
                (mask & 32) != 0 ? TimerSettings.TimerPlaylistMode.REPEAT_ALL : playlistMode,
                (mask & 64) != 0 ? false : hasNextTrack,
                (mask & 128) != 0 ? false : hasPrevTrack,
                (mask & 256) != 0 ? false : isMusic,
                (mask & 512) != 0 ? null : position);
    }

    public SleepTimerStatus(boolean isActive, boolean isCompleted, SleepTimerMusicPlayer.PlayerState playerState, SleepFactorItem track, long timerEndTime, TimerSettings.TimerPlaylistMode playlistMode, boolean hasNextTrack, boolean hasPrevTrack, boolean isMusic, Integer position) {
        // playlistMode is the only field checked for null; playerState, track and position may all
        // be null.
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(playlistMode, "playlistMode");
        this.isActive = isActive;
        this.isCompleted = isCompleted;
        this.playerState = playerState;
        this.track = track;
        this.timerEndTime = timerEndTime;
        this.playlistMode = playlistMode;
        this.hasNextTrack = hasNextTrack;
        this.hasPrevTrack = hasPrevTrack;
        this.isMusic = isMusic;
        this.position = position;
    }

    @Override
    public String toString() {
        return "SleepTimerStatus(isActive=" + this.isActive + ", isCompleted=" + this.isCompleted + ", playerState=" + this.playerState + ", track=" + this.track + ", timerEndTime=" + this.timerEndTime + ", playlistMode=" + this.playlistMode + ", hasNextTrack=" + this.hasNextTrack + ", hasPrevTrack=" + this.hasPrevTrack + ", isMusic=" + this.isMusic + ", position=" + this.position + ")";
    }

    @Override
    public int hashCode() {
        // Starts from isActive as 1 or 0, then each later field in declaration order is added and
        // the sum multiplied by 31. A null reference counts as 0.
        int result = (isActive ? 1 : 0) * 31;
        result = (result + (isCompleted ? 1 : 0)) * 31;
        result = (result + (playerState != null ? playerState.hashCode() : 0)) * 31;
        result = (result + (track != null ? track.hashCode() : 0)) * 31;
        // Adds the end time with its 64 bits folded by XOR, then applies the next 31 step and adds
        // playlistMode, keeping the same pattern in one expression.
        result = ((result + (int) (timerEndTime ^ timerEndTime >>> 32)) * 31 + (playlistMode != null ? playlistMode.hashCode() : 0)) * 31;
        result = (result + (hasNextTrack ? 1 : 0)) * 31;
        result = (result + (hasPrevTrack ? 1 : 0)) * 31;
        result = (result + (isMusic ? 1 : 0)) * 31;
        return result + (position != null ? position.hashCode() : 0);
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof SleepTimerStatus) {
                SleepTimerStatus other = (SleepTimerStatus)o;
                boolean allEqual;
                boolean equal;
                // Fields are compared in declaration order. Once the flag turns false, every later
                // check stays false, so the result is true only when all ten fields match.
                // areEqual treats two nulls as equal.
                if (this.isActive() == other.isActive()) {
                    equal = true;
                } else {
                    equal = false;
                }

                if (equal && this.isCompleted == other.isCompleted) {
                    equal = true;
                } else {
                    equal = false;
                }

                if (equal && kotlin.jvm.internal.Intrinsics.areEqual(this.playerState, other.playerState)) {
                    equal = true;
                } else {
                    equal = false;
                }

                if (equal && kotlin.jvm.internal.Intrinsics.areEqual(this.track, other.track)) {
                    equal = true;
                } else {
                    equal = false;
                }

                if (equal && this.timerEndTime == other.timerEndTime) {
                    equal = true;
                } else {
                    equal = false;
                }

                if (equal && kotlin.jvm.internal.Intrinsics.areEqual(this.playlistMode, other.playlistMode)) {
                    equal = true;
                } else {
                    equal = false;
                }

                if (equal && this.hasNextTrack == other.hasNextTrack) {
                    equal = true;
                } else {
                    equal = false;
                }

                if (equal && this.hasPrevTrack == other.hasPrevTrack) {
                    equal = true;
                } else {
                    equal = false;
                }

                // The isMusic result goes into allEqual, which gates the final position
                // comparison.
                if (equal && this.isMusic == other.isMusic) {
                    allEqual = true;
                } else {
                    allEqual = false;
                }

                if (allEqual && kotlin.jvm.internal.Intrinsics.areEqual(this.position, other.position)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}
