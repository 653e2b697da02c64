/*
 * Lookup table from each PlayerState ordinal to a fixed case number. A switch over the state can
 * then branch on stable integers even if the enum constants are reordered.
 */
package com.brivirel.gm.sleeptimer.impl;

// Maps player states to the case indexes of a switch over them
public final class TimerStateSwitchMap {
    /**
     * The array is sized by the enum's constant count, and any state not assigned below maps to 0,
     * which matches no case.
     */
    public static final int[] $SwitchMap$com$brivirel$gm$sleeptimer$impl$SleepTimerMusicPlayer$State = new int[SleepTimerMusicPlayer.PlayerState.values().length];

    static {
        $SwitchMap$com$brivirel$gm$sleeptimer$impl$SleepTimerMusicPlayer$State[SleepTimerMusicPlayer.PlayerState.Initial.ordinal()] = 1;
        $SwitchMap$com$brivirel$gm$sleeptimer$impl$SleepTimerMusicPlayer$State[SleepTimerMusicPlayer.PlayerState.Stopped.ordinal()] = 2;
        $SwitchMap$com$brivirel$gm$sleeptimer$impl$SleepTimerMusicPlayer$State[SleepTimerMusicPlayer.PlayerState.Paused.ordinal()] = 3;
        $SwitchMap$com$brivirel$gm$sleeptimer$impl$SleepTimerMusicPlayer$State[SleepTimerMusicPlayer.PlayerState.Playing.ordinal()] = 4;
    }
}
