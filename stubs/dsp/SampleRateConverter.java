// Stand-in for TarsosDSP's resampler (be.tarsos.dsp.resample, not on Maven Central) as the code names it: linear
// interpolation by the given factor; generatedCount = samples written.
package dsp;

public class SampleRateConverter {
    public static final class Result {
        public final int generatedCount;

        Result(int generatedCount) {
            this.generatedCount = generatedCount;
        }
    }

    public Result convert(double factor, float[] in, int inLength, float[] out, int outLength) {
        int count = (int) Math.min(outLength, Math.floor(inLength * factor));
        for (int i = 0; i < count && inLength > 0; i++) {
            double pos = i / factor;
            int a = Math.min((int) pos, inLength - 1);
            int b = Math.min(a + 1, inLength - 1);
            out[i] = (float) (in[a] + (in[b] - in[a]) * (pos - a));
        }
        return new Result(count);
    }
}
