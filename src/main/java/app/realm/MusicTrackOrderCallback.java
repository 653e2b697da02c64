/*
 * Fills the two fields the sleep schema step adds to each MusicTrackRealm row. The order field
 * comes from a counter shared across all rows. The imagePath field is an album-art URI found by
 * looking up the row's id in the device media store.
 */
package app.realm;

import android.database.Cursor;
import android.provider.MediaStore;

import com.brivirel.gm.app.App;

import io.realm.DynamicRealmObject;
import io.realm.RealmObjectSchema;

import java.util.concurrent.atomic.AtomicInteger;

public final class MusicTrackOrderCallback implements RealmObjectSchema.Function {
    private final AtomicInteger orderCounter;

    public MusicTrackOrderCallback(AtomicInteger orderCounter) {
        this.orderCounter = orderCounter;
    }

    @Override
    public final void apply(DynamicRealmObject obj) {
        // Read then increment, so successive rows get 0, 1, 2 in the order transform visits them.
        obj.setInt("order", orderCounter.get());
        orderCounter.incrementAndGet();

        // Set the imagePath
        long id = obj.getLong("id");
        // This bare prefix is stored when there is no media row, no positive album id, or any
        // exception; album id 42 instead gives the prefix followed by 42.
        String imagePath = "content://media/external/audio/albumart/";
        Cursor cursor = null;
        try {
            cursor = App.Companion.getInstance().getContentResolver()
                    .query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, SleepSchemaMigration.ALBUM_PROJECTION, "_id=?",
                            new String[]{String.valueOf(id)}, null);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToNext();
                long albumId = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM_ID));
                if (albumId > 0) {
                    imagePath = imagePath + albumId;
                }
            }
        } catch (Exception ignored) {}
        finally {
            // Runs on every path, including after a swallowed query failure.
            if (cursor != null) {
                cursor.close();
            }
        }
        obj.setString("imagePath", imagePath);
    }
}
