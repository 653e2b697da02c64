// Stand-in for ExoPlayer 2.9's TrackSelectionArray: only a type in Player.EventListener (tracks are never reported).
package com.google.android.exoplayer2.trackselection;

public final class TrackSelectionArray {

    private TrackSelectionArray() {
    }
}
