// Stand-in for ExoPlayer 2.9's DefaultTrackSelector: passed to ExoPlayerFactory; MediaPlayer picks the tracks.
package com.google.android.exoplayer2.trackselection;

public class DefaultTrackSelector extends TrackSelector {

    public DefaultTrackSelector() {
    }
}
