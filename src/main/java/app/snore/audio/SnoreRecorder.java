/*
 * Encodes 16-bit sample buffers into an AMR file and keeps only the audio written up to three
 * seconds after the latest reported event. startRecording opens the file named by
 * SnoreRecording.fileFor, writes the AMR header, initializes the encoder and encodes the first
 * buffer; each writeSamples call then appends one encoded frame. validLength follows bytesWritten
 * while frames fall inside the event window, so finish cuts the file to the header plus
 * validLength, while discard closes without cutting and deletes the file. Calls must run in order:
 * startRecording, then writeSamples or setEventTime, then finish or discard.
 */
package app.snore.audio;

import android.content.Context;

import com.brivirel.gm.alarm.impl.TimeProvider;
import com.brivirel.gm.data.domain.entity.SnoreRecording;

import app.util.log.Logger;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import io.kvh.media.amr.AmrEncoder;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

public final class SnoreRecorder implements RecorderSink {
    private final Context context;
    private final TimeProvider timeProvider;
    private FileOutputStream fileOutputStream;
    /**
     * Encoded bytes after the header that finish keeps; while it is 0, nothing is cut.
     */
    private long validLength;
    private boolean recording;
    /**
     * Time from timeProvider of the latest event; frames written within 3000 ms of it extend
     * validLength.
     */
    private long eventTime;
    private RandomAccessFile randomAccessFile;
    private File file;
    /**
     * Every encoded byte written since startRecording, not counting the 6-byte header.
     */
    private long bytesWritten;

    static {
        new Companion(null);
    }

    // AMR file header "#!AMR\n"
    private static final byte[] amrHeader = {35, 33, 65, 77, 82, 10};


    /**
     * The stream is flushed before truncation so the cut comes after the last write, and closed
     * after it, since closing the stream can close the descriptor it shares with the file (the
     * JVM's does; Android's leaves a descriptor it did not open).
     * Flush and close failures are logged, not thrown.
     */
    private final void closeFiles(boolean truncate) {
        try {
            FileOutputStream stream = fileOutputStream;
            if (stream != null) {
                stream.flush();
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("fileOutputStream");
                throw null;
            }
        } catch (IOException e) {
            Logger.error(e, "SnoreRecorder fileOutputStream.flush failure");
        }
        // Truncation happens only when some frame was marked valid; the new length is the 6 header
        // bytes plus validLength, for example 6 + 6400 = 6406.
        if (truncate && validLength > 0) {
            RandomAccessFile accessFile = randomAccessFile;
            if (accessFile != null) {
                try {
                    accessFile.setLength(amrHeader.length + this.validLength);
                } catch (IOException e) {
                    throw sneakyThrow(e);
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("randomAccessFile");
                throw null;
            }
        }
        try {
            FileOutputStream stream = fileOutputStream;
            if (stream != null) {
                stream.close();
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("fileOutputStream");
                throw null;
            }
        } catch (IOException e) {
            Logger.error(e, "SnoreRecorder fileOutputStream.close failure");
        }
        try {
            RandomAccessFile accessFile = randomAccessFile;
            if (accessFile != null) {
                accessFile.close();
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("randomAccessFile");
                throw null;
            }
        } catch (IOException iOException) {
            Logger.error(iOException, "SnoreRecorder randomAccessFile.close failure");
        }
        // Releases the encoder that AmrEncoder.init set up in startRecording, on both the finish
        // and discard paths.
        AmrEncoder.exit();
    }

    @Override
    public void startRecording(int sampleRate, int channelCount, long snoreTimeStamp, short[] samples, int bufferSize) {
        try {
            Intrinsics.checkParameterIsNotNull(samples, "buffer");
            // Both counters restart for each recording, so the truncation length refers to this
            // file alone.
            bytesWritten = 0;
            validLength = 0;

            setRecording(true);

            SnoreRecording.Companion companion = SnoreRecording.Companion;
            Context context = this.context;
            long currentTimeMillis = timeProvider.currentTimeMillis();
            File newFile = companion.fileFor(context, snoreTimeStamp, currentTimeMillis);
            file = newFile;
            if (newFile != null) {
                // Mode rws writes content and metadata to storage synchronously; the
                // FileOutputStream wraps the same descriptor, so its writes land in this file and
                // the RandomAccessFile can later set its length.
                randomAccessFile = new RandomAccessFile(newFile, "rws");
                RandomAccessFile accessFile = randomAccessFile;
                if (accessFile != null) {
                    FileDescriptor fd = accessFile.getFD();
                    fileOutputStream = new FileOutputStream(fd);
                    FileOutputStream stream = fileOutputStream;
                    if (stream != null) {
                        // The header goes in before any frame, and the encoder is initialized
                        // before the first buffer is encoded just below.
                        stream.write(amrHeader, 0, amrHeader.length);
                        AmrEncoder.init(0);
                        writeSamples(samples, bufferSize);
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("fileOutputStream");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("randomAccessFile");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("file");
            throw null;
        } catch (IOException e) {
            // I/O failures here escape unchecked through sneakyThrow, after recording has already
            // been set to true.
            throw sneakyThrow(e);
        }
    }

    @Override
    public void setEventTime(long eventTime) {
        // Marking an event keeps everything written so far; writeSamples then keeps extending the
        // kept length for 3000 ms after eventTime.
        validLength = bytesWritten;
        this.eventTime = eventTime;
    }

    public void setRecording(boolean recording) {
        this.recording = recording;
    }

    @Override
    public void writeSamples(short[] samples, int bufferSize) {
        Intrinsics.checkParameterIsNotNull(samples, "buffer");

        // Calls made before startRecording, or after finish or discard, fail here.
        if (!isRecording()) {
            throw new RuntimeException("SnoreRecorder: you should call startNewSnoreRecord method before addToSnoreRecord");
        } else {
            byte[] buf = new byte[160];

            // Each call encodes in AMR 12.2 kbit/s mode into a 160-byte buffer and returns the
            // number of encoded bytes; only that many are copied out.
            int dtx = AmrEncoder.encode(AmrEncoder.Mode.MR122.ordinal(), samples, buf);

            byte[] data = new byte[dtx];
            System.arraycopy(buf, 0, data, 0, dtx);

            // A zero-byte result writes nothing and leaves both counters unchanged.
            if (dtx != 0) {
                bytesWritten += dtx;
                // Example: with eventTime 10000, a frame at 12500 raises validLength to
                // bytesWritten but one at 13200 does not, so finish later cuts the file back to
                // the 12500 frame.
                if (timeProvider.currentTimeMillis() - eventTime < 3000) {
                    validLength = bytesWritten;
                }

                try {
                    FileOutputStream stream = fileOutputStream;
                    if (stream != null) {
                        stream.write(data, 0, data.length);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("fileOutputStream");
                        throw null;
                    }
                } catch (IOException e) {
                    // Write failures are logged and recording continues.
                    Logger.error(e, "SnoreRecorder fileOutputStream.write failure");
                }
            }
        }
    }

    @Override
    public boolean isRecording() {
        return this.recording;
    }

    @Override
    public File finish() {
        // The files stay open until closeFiles, so truncation uses the final validLength;
        // recording is cleared only after they are closed.
        closeFiles(true);
        setRecording(false);
        File recordedFile = file;
        if (recordedFile != null) {
            return recordedFile;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("file");
            throw null;
        }
    }

    @Override
    public void discard() {
        // The file is not truncated here because it is deleted right after closing.
        closeFiles(false);
        File recordedFile = file;
        if (recordedFile != null) {
            recordedFile.delete();
            setRecording(false);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("file");
            throw null;
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Rejects a null context or timeProvider with an exception; all file state is set up later, in
     * startRecording.
     */
    public SnoreRecorder(Context context, TimeProvider timeProvider) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(timeProvider, "timeProvider");
        this.context = context;
        this.timeProvider = timeProvider;
    }
}
