/*
 * Runs the media-store query for MusicTrackFragment on a background thread. It turns the rows into
 * a track list plus the index of the row whose path matches the selected one.
 */
package app.alarm.dialog;

import android.content.ContentResolver;
import android.database.Cursor;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Pair;

import com.brivirel.gm.data.impl.parcelable.MusicTrackParcelable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

final class TrackLoader implements Callable<Pair<List<? extends MusicTrackParcelable>, Integer>> {

    final ContentResolver contentResolver;
    final String selectedPath;
    final boolean matchSelected;

    TrackLoader(ContentResolver resolver, boolean shouldMatch, String selectedPath) {
        this.contentResolver = resolver;
        this.matchSelected = shouldMatch;
        this.selectedPath = selectedPath;

    }

    @Override
    public final Pair<List<? extends MusicTrackParcelable>, Integer> call() {
        // Queries audio on external storage with the fragment's selection, sorted by title in
        // ascending order.
        Cursor cursor = contentResolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, MusicTrackFragment.getProjection(), MusicTrackFragment.getSelection(), (String[])null, "title ASC");
        if (cursor != null) {
            int index = 0;
            int selectedIndex = -1;
            ArrayList tracks = new ArrayList();

            //iterate over cursor
            while(cursor.moveToNext()) {
                MusicTrackParcelable track = new MusicTrackParcelable();
                track.setDefaultName(cursor.getString(cursor.getColumnIndex("title")));
                track.setSummary(cursor.getString(cursor.getColumnIndex("artist")));
                track.setId(cursor.getLong(cursor.getColumnIndex("_id")));
                track.setTitle(cursor.getString(cursor.getColumnIndex("_data")));
                // Rows without a file path are skipped before index advances, so index always
                // equals the row's position in tracks. For example, rows with paths a, empty and b
                // give b the index 1.
                if (TextUtils.isEmpty(track.getTitle())) continue;

                tracks.add(track);
                if (this.matchSelected && TextUtils.equals(selectedPath, track.getTitle())) {
                    selectedIndex = index;
                }

                ++index;
            }

            cursor.close();
            // selectedIndex stays -1 when matching is off or no path matched; if several rows
            // share the path, the last match wins.
            return new Pair(tracks, selectedIndex);
        } else {
            List emptyList = Collections.emptyList();
            // -100 tells the caller that the query returned no cursor, which is distinct from -1.
            return new Pair(emptyList, -100);
        }
    }
}
