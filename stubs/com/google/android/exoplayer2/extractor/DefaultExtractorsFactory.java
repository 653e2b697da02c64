// Stand-in for ExoPlayer 2.9's DefaultExtractorsFactory: passed to ExtractorMediaSource (MediaPlayer parses the container).
package com.google.android.exoplayer2.extractor;

public final class DefaultExtractorsFactory implements ExtractorsFactory {

    public DefaultExtractorsFactory() {
    }
}
