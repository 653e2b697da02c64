// Stand-in for io.kvh's AmrEncoder (a JNI AMR-NB encoder). This is NOT AMR speech coding, which needs the
// 3GPP codec and its tables. Each call turns one 20 ms frame (160 samples at 8 kHz; missing samples count as 0)
// into a frame of the real AMR storage-format size for the mode: the header byte (frame type = mode, quality
// bit set), then the payload bytes, byte i holding the top 8 bits of the mean of the i-th of that many equal
// runs of samples. Files therefore have valid AMR framing and the right length (20 ms a frame), but a real AMR
// decoder plays the payload as noise; under Robolectric MediaPlayer does not decode at all.
package io.kvh.media.amr;

public class AmrEncoder {

    public enum Mode {
        MR475, MR515, MR59, MR67, MR74, MR795, MR102, MR122
    }

    private static final int FRAME_SAMPLES = 160;
    /** Speech bits per frame for each Mode, in order (3GPP TS 26.101). */
    private static final int[] MODE_BITS = {95, 103, 118, 134, 148, 159, 204, 244};

    private static boolean initialized;

    private AmrEncoder() {
    }

    /** dtx (discontinuous transmission) is not applied: every frame is encoded. */
    public static void init(int dtx) {
        initialized = true;
    }

    /** Encodes one frame of mode (a Mode ordinal) from in into out; returns the bytes written. */
    public static int encode(int mode, short[] in, byte[] out) {
        if (!initialized) {
            throw new IllegalStateException("AmrEncoder.init was not called");
        }
        if (mode < 0 || mode >= MODE_BITS.length) {
            throw new IllegalArgumentException("unknown mode " + mode);
        }
        int payload = (MODE_BITS[mode] + 7) / 8;
        if (out.length < payload + 1) {
            throw new IllegalArgumentException("output buffer too small: " + out.length);
        }
        out[0] = (byte) ((mode << 3) | 0x04);
        for (int i = 0; i < payload; i++) {
            int from = i * FRAME_SAMPLES / payload;
            int to = (i + 1) * FRAME_SAMPLES / payload;
            long sum = 0;
            for (int s = from; s < to && s < in.length; s++) {
                sum += in[s];
            }
            out[1 + i] = (byte) ((sum / (to - from)) >> 8);
        }
        return payload + 1;
    }

    public static void exit() {
        initialized = false;
    }
}
