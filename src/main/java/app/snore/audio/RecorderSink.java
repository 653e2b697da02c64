/*
 * Contract for writing 16-bit audio into a recording: startRecording opens it with a first buffer,
 * writeSamples appends more, setEventTime marks the latest event, and finish keeps the file while
 * discard drops it.
 */
package app.snore.audio;

import java.io.File;

public interface RecorderSink {


    void startRecording(int sampleRate, int channelCount, long snoreTimeStampMs, short buffer[], int bufferSize);

    void setEventTime(long eventTime);

    void writeSamples(short[] buffer, int bufferSize);

    boolean isRecording();

    File finish();

    void discard();

    final class Holder {
        static final Holder instance;
        static {
            instance = new Holder();
        }

        private Holder() {
        }
    }

    boolean INSTANCE = initialize();
    static boolean initialize() {
        Holder holder = Holder.instance;
        return true;
    }
}
