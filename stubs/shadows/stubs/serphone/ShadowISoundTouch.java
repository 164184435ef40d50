// Stand-in for the voice-change library libvoicechange (core.jni.ISoundTouch) and libserphone's AMR/WAV codec
// (IMNativeInterface.DecodeAMRFileToWAVEFile / EncodeWAVEFileToAMRFile): an "AMR" file here is the AMR magic and
// 8-bit mono samples, a WAV the same samples under a 44-byte header; processing resamples them by tempo and pitch.
package stubs.serphone;

import com.yuntongxun.ecsdk.core.jni.ISoundTouch;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Resamples 8-bit mono samples between files. Tempo and pitch combine into one step rate: at tempo
 * 1 and 12 semitones the rate is 2, so every second sample is kept and the length halves. The
 * settings live on the shadow instance, not under the handle.
 */
@Implements(ISoundTouch.class)
public class ShadowISoundTouch {
    private static final byte[] AMR = "#!AMR\n".getBytes(StandardCharsets.US_ASCII);
    private static volatile String error = "";
    private float tempo = 1, pitch;

    @Implementation
    protected static long newInstance() {
        return ImCloud.serial();
    }

    @Implementation
    protected void deleteInstance(long handle) {
    }

    @Implementation
    protected void setTempo(long handle, float tempo) {
        this.tempo = tempo;
    }

    @Implementation
    protected void setPitchSemiTones(long handle, float pitch) {
        this.pitch = pitch;
    }

    @Implementation
    protected static String getErrorMsg() {
        return error;
    }

    /** Plays the samples faster by tempo and higher by pitch semitones: 0 when done. */
    @Implementation
    protected int processFile(long handle, String in, String out) {
        byte[] s = samples(in, "RIFF", 44);
        if (s == null) {
            error = "not a WAV file: " + in;
            return -1;
        }
        double rate = (tempo > 0 ? tempo : 1) * Math.pow(2, pitch / 12);
        byte[] r = new byte[(int) (s.length / rate)];
        for (int i = 0; i < r.length; i++) r[i] = s[(int) (i * rate)];
        return write(out, wav(r)) > 0 || r.length == 0 ? 0 : -1;
    }

    /** AMR to WAV: the bytes written, 0 if the input is no AMR file. */
    static int decode(String amr, String wav) {
        byte[] s = samples(amr, "#!AMR\n", AMR.length);
        return s == null ? 0 : write(wav, wav(s));
    }

    static int encode(String wav, String amr) {
        byte[] s = samples(wav, "RIFF", 44);
        if (s == null) return 0;
        byte[] b = Arrays.copyOf(AMR, AMR.length + s.length);
        System.arraycopy(s, 0, b, AMR.length, s.length);
        return write(amr, b);
    }

    private static byte[] samples(String path, String magic, int header) {
        try {
            byte[] b = Files.readAllBytes(new File(path).toPath());
            return new String(b, 0, Math.min(b.length, magic.length()), StandardCharsets.US_ASCII).equals(magic)
                    ? Arrays.copyOfRange(b, Math.min(header, b.length), b.length) : null;
        } catch (Exception e) {
            return null;
        }
    }

    private static byte[] wav(byte[] s) {
        byte[] b = new byte[44 + s.length];
        int[][] fields = {{4, 36 + s.length, 4}, {16, 16, 4}, {20, 1, 2}, {22, 1, 2}, {24, 8000, 4}, {28, 8000, 4},
                {32, 1, 2}, {34, 8, 2}, {40, s.length, 4}};
        System.arraycopy("RIFF".getBytes(StandardCharsets.US_ASCII), 0, b, 0, 4);
        System.arraycopy("WAVEfmt ".getBytes(StandardCharsets.US_ASCII), 0, b, 8, 8);
        System.arraycopy("data".getBytes(StandardCharsets.US_ASCII), 0, b, 36, 4);
        for (int[] f : fields) for (int i = 0; i < f[2]; i++) b[f[0] + i] = (byte) (f[1] >> (8 * i));
        System.arraycopy(s, 0, b, 44, s.length);
        return b;
    }

    private static int write(String path, byte[] b) {
        try {
            Files.write(new File(path).toPath(), b);
            return b.length;
        } catch (Exception e) {
            return 0;
        }
    }
}
