/*
 * Builds a new BuiltInSoundLoader from the stored sound catalog and timer settings on each create
 * call. The constructor rejects null arguments, so create always has both values.
 */
package com.brivirel.gm.sleeptimer.impl.providers;

import app.playlist.TimerSettings;

import app.sound.SoundCatalog;

import app.playback.loader.BuiltInSoundLoader;

import kotlin.jvm.internal.Intrinsics;

public final class SleepTimerSoundsFactory {
    private final SoundCatalog builtInSounds;
    private final TimerSettings settings;

    public SleepTimerSoundsFactory(SoundCatalog builtInSounds, TimerSettings settings) {
        Intrinsics.checkParameterIsNotNull(builtInSounds, "builtInSounds");
        Intrinsics.checkParameterIsNotNull(settings, "settings");
        this.builtInSounds = builtInSounds;
        this.settings = settings;
    }

    public final BuiltInSoundLoader create() {
        return new BuiltInSoundLoader(this.builtInSounds, this.settings);
    }
}
