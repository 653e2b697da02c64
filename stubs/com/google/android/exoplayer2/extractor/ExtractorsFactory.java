// Stand-in for ExoPlayer 2.9's ExtractorsFactory: a type taken by ExtractorMediaSource (MediaPlayer parses the container).
package com.google.android.exoplayer2.extractor;

public interface ExtractorsFactory {
}
