// Stand-in for ExoPlayer 2.9's ExtractorMediaSource: one progressive media file, named by its Uri, that the
// player opens with MediaPlayer (file paths, file:///android_asset/..., asset:///..., content://, android.resource://, http(s)).
package com.google.android.exoplayer2.source;

import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.upstream.DataSource;

public final class ExtractorMediaSource implements MediaSource {

    /** Load errors reach the app through Player.EventListener.onPlayerError; nothing is sent here. */
    public interface EventListener {
    }

    public static final class Factory {

        private final DataSource.Factory dataSourceFactory;

        public Factory(DataSource.Factory dataSourceFactory) {
            this.dataSourceFactory = dataSourceFactory;
        }

        public ExtractorMediaSource createMediaSource(Uri uri) {
            return new ExtractorMediaSource(uri, dataSourceFactory, new DefaultExtractorsFactory(), null, null);
        }
    }

    private final Uri uri;

    public ExtractorMediaSource(Uri uri, DataSource.Factory dataSourceFactory, ExtractorsFactory extractorsFactory,
            Handler eventHandler, EventListener eventListener) {
        // Only the Uri is kept: the data source and extractor factories, the handler and the
        // listener have no effect here, unlike ExoPlayer, which loads the media through them.
        this.uri = uri;
    }

    /** Stand-in only (not in the real API): read by SimpleExoPlayer.prepare. */
    public Uri getUri() {
        return uri;
    }
}
