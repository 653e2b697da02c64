/*
 * Declares what an audio source supplies: a Flowable of microphone data, its sample rate and its
 * channel count. It also exposes a shared probe that checks whether the microphone can actually
 * start recording.
 */
package app.snore.audio;

import app.motion.MicrophoneData;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import io.reactivex.Flowable;

public interface AudioSource {

    MicrophoneProbe PROBE = MicrophoneProbe.instance;

    final class MicrophoneProbe {

        static final MicrophoneProbe instance;

        final public boolean isMicrophoneAvailable() {
            boolean result = true;
            AudioRecord recorder =
                    new AudioRecord(MediaRecorder.AudioSource.MIC, 44100, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_DEFAULT, 44100);

            try {
                // The result is true only if the new recorder starts out stopped and then enters
                // the recording state; the finally block releases it even when startRecording
                // throws.
                result = recorder.getRecordingState() == AudioRecord.RECORDSTATE_STOPPED;
                recorder.startRecording();

                if (recorder.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
                    recorder.stop();
                    result = false;
                }
                recorder.stop();
            } finally {
                recorder.release();
            }

            return result;
        }

        private MicrophoneProbe() {}

        static {
            instance = new MicrophoneProbe();
        }
    }

    Flowable<MicrophoneData> getAudioFlowable();

    int getSampleRate();

    int getChannelCount();
}
