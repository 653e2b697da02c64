/*
 * Captures 8 kHz mono 16-bit microphone audio and publishes it as a Flowable of MicrophoneData,
 * one item per 160-sample read. getAudioFlowable builds a fresh AudioRecord and Flowable through
 * initRecorder. Subscribing starts recording and blocks the subscribing thread in a read loop
 * until the subscription is cancelled; the recorder is then stopped and released and the stream
 * completes. getChannelCount reads the same recorder, so it works only after getAudioFlowable has
 * run.
 */
package app.snore.audio;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import app.motion.MicrophoneData;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.functions.Cancellable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;

public final class AudioRecordSource implements AudioSource {

    @Deprecated
    public static final Companion Companion = new Companion(null);
    private AudioRecord audioRecord;
    private Flowable<MicrophoneData> flowable;

    /**
     * Static accessor used by the anonymous subscriber; it returns the current recorder, or throws
     * Kotlin's UninitializedPropertyAccessException if initRecorder has not yet assigned one.
     */
    public static final AudioRecord access$getAudioRecord$p(AudioRecordSource source) {
        AudioRecord record = source.audioRecord;
        if (record != null) {
            return record;
        }
        Intrinsics.throwUninitializedPropertyAccessException("audioRecord");
        throw null;
    }

    public static final Companion getCompanion() {
        return Companion;
    }

    private static final class Companion {
        private Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    @Override
    public Flowable<MicrophoneData> getAudioFlowable() {
        // Each call replaces both the recorder and the flowable, and subscribers read the recorder
        // through the field, so they use whichever recorder it holds at that moment.
        initRecorder();
        Flowable<MicrophoneData> current = flowable;
        if (current != null) {
            return current;
        }
        Intrinsics.throwUninitializedPropertyAccessException("flowable");
        throw null;
    }

    @Override
    public int getSampleRate() { return 8000; }

    @Override
    public int getChannelCount() {
        AudioRecord record = audioRecord;
        if (record != null) {
            return record.getChannelCount();
        }
        Intrinsics.throwUninitializedPropertyAccessException("audioRecord");
        throw null;
    }

    private final void initRecorder() {

        // Channel mask 16 is AudioFormat.CHANNEL_IN_MONO and encoding 2 is ENCODING_PCM_16BIT; the
        // recorder's buffer is four times the platform minimum for that format.
        int minBufSize = AudioRecord.getMinBufferSize(8000, 16, 2) * 4;

        audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, 8000, 16, AudioFormat.ENCODING_PCM_16BIT, minBufSize);

        // BUFFER queues every emitted item without bound when downstream consumes more slowly than
        // the read loop produces.
        Flowable<MicrophoneData> created = Flowable.create(new FlowableOnSubscribe<MicrophoneData>() {
            public void subscribe(FlowableEmitter<MicrophoneData> emitter) {
                Intrinsics.checkParameterIsNotNull(emitter, "emitter");
                // Recording starts at subscription time, not in initRecorder, and the cancellable
                // registered next is the only place the recorder is stopped and released.
                AudioRecordSource.access$getAudioRecord$p(AudioRecordSource.this).startRecording();
                emitter.setCancellable(new Cancellable() {
                    public final void cancel() {
                        AudioRecordSource.access$getAudioRecord$p(AudioRecordSource.this).stop();
                        AudioRecordSource.access$getAudioRecord$p(AudioRecordSource.this).release();
                    }
                });
                AudioRecordSource.getCompanion();
                // 160 samples at 8000 Hz make a 20 ms frame; the same array is refilled by every
                // read and handed to each emitted MicrophoneData.
                short[] samples = new short[160];
                while (!emitter.isCancelled()) {
                    // STATE_INITIALIZED and RECORDSTATE_STOPPED both equal 1, so the loop reads
                    // unless the recorder is both initialized and stopped, in which case it
                    // restarts recording.
                    if (AudioRecordSource.access$getAudioRecord$p(AudioRecordSource.this).getState() != 1 || AudioRecordSource.access$getAudioRecord$p(AudioRecordSource.this).getRecordingState() != 1) {
                        AudioRecord audioRecord = AudioRecordSource.access$getAudioRecord$p(AudioRecordSource.this);
                        AudioRecordSource.getCompanion();
                        int read = audioRecord.read(samples, 0, 160);
                        Collection<Double> squares = new ArrayList<>(samples.length);
                        for (short s : samples) {
                            squares.add((double) (s * s));
                        }
                        // Root mean square of the samples read, capped at the 16-bit maximum
                        int amplitude = (int) Math.sqrt(kotlin.collections.CollectionsKt.sumOfDouble(squares) / ((double) read));
                        AudioRecordSource.getCompanion();
                        // If read is 0 and any sample is nonzero, the quotient is infinite and the
                        // int cast yields Integer.MAX_VALUE, which this cap reduces to 32767.
                        if (((double) amplitude) > 32767.0d) {
                            AudioRecordSource.getCompanion();
                            amplitude = 32767;
                        }
                        double d = (double) amplitude;
                        AudioRecordSource.getCompanion();
                        // The second value scales the amplitude into 0..1; for example, 160
                        // samples of 1000 give amplitude 1000, and 1000 / 32767 is about 0.0305.
                        emitter.onNext(new MicrophoneData(amplitude, d / 32767.0d, samples, read));
                    } else {
                        AudioRecordSource.access$getAudioRecord$p(AudioRecordSource.this).startRecording();
                    }
                }
                emitter.onComplete();
            }
        }, BackpressureStrategy.BUFFER);
        Intrinsics.checkExpressionValueIsNotNull((Object) created, "Flowable.create<Micropho\u2026kpressureStrategy.BUFFER)");
        flowable = created;
    }
}
