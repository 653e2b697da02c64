/*
 * Describes one snore audio clip: its id, the owning sleep id, start and end times, a file name
 * and a list of amplitude samples. The nested Companion turns times or a stored file name into
 * locations under the app's internal files directory. fileFor and createFile build the path from
 * the start and end times. toUri and getFileUri build a file Uri from the stored file name.
 */
package com.brivirel.gm.data.domain.entity;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

/**
 * Value object for Snore Recording.
 */
public final class SnoreRecording {
    /**
     * Companion and COMPANION refer to this single instance.
     */
    public static final Companion Companion = new Companion();
    // The name the recorder and the snore use cases reach the companion by
    public static final Companion COMPANION = Companion;

    private String fileName = "";
    private long id;
    private long sleepId;
    private long startTime;
    private long endTime;
    /**
     * Starts empty. setAmplitudes swaps in the caller's list (null included), and getAmplitudes
     * returns the stored list itself.
     */
    private List<Integer> amplitudes = new LinkedList<Integer>();
    
    public SnoreRecording() {
        super();
    }

    public final List<Integer> getAmplitudes() {
        return this.amplitudes;
    }

    public final void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public final void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public final void setAmplitudes(List<Integer> amplitudes) {
        this.amplitudes = amplitudes;
    }

    public final long getEndTime() {
        return this.endTime;
    }

    public final String getFileName() {
        return this.fileName;
    }

    public final void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public final long getStartTime() {
        return this.startTime;
    }

    public final long getId() {
        return this.id;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final long getSleepId() {
        return this.sleepId;
    }

    public final void setSleepId(long sleepId) {
        this.sleepId = sleepId;
    }

    public static final class Companion {

        private Companion() {
        }

        /**
         * The name is built from the start and end times. For example, start 1000 and end 2000
         * give "1000_2000.amr" inside getFilesDir().
         */
        public final File fileFor(Context context, long start, long end) {
            return new File(resolveFilesDir(context), start + "_" + end + ".amr");
        }

        private File resolveFilesDir(Context context) {
            File fileDir = context.getFilesDir();
            return fileDir;

        }

        /**
         * Uses the record's stored fileName, not its times, so the Uri points at the file fileFor
         * produced only when fileName was set to that same name.
         */
        public final Uri toUri(Context context, SnoreRecording snore) {
            File filesDir = resolveFilesDir(context);

            File result = new File(filesDir, snore.getFileName());

            Uri uri = Uri.fromFile(result);

            return uri;
        }

        /**
         * Returns the same path as fileFor. No file is created on disk, since new File only builds
         * a path.
         */
        public final File createFile(Context context, long start, long end) {
            return fileFor(context, start, end);
        }

        /**
         * Same result as toUri.
         */
        public final Uri getFileUri(Context context, SnoreRecording snore) {
            return toUri(context, snore);
        }
    }
}
