// Stand-in for ExoPlayer 2.9's TrackGroupArray: only a type in Player.EventListener (tracks are never reported).
package com.google.android.exoplayer2.source;

public final class TrackGroupArray {

    private TrackGroupArray() {
    }
}
