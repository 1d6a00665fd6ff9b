/*
 * Wraps another r_2 and passes sniff, read, seek and release straight through to it. Only init
 * differs: it keeps the given output on this wrapper and hands the wrapped extractor a
 * PlayerDelegate built around the wrapper instead of that output.
 */
package app.playback;

import d3.d0_2;
import d3.f0_2;
import d3.r_2;
import d3.s_2;
import d3.t_2;

import java.io.EOFException;
import java.io.IOException;

public final class ForwardingExtractor implements r_2 {
    /**
     * The wrapped extractor that receives every call.
     */
    public final r_2 extractor;
    public final f0_2 extractorFactory;
    public t_2 output;

    public ForwardingExtractor(r_2 delegate, f0_2 extractorFactory) {
        this.extractor = delegate;
        this.extractorFactory = extractorFactory;
    }

    @Override
    public boolean sniff(s_2 input) throws EOFException, IOException {
        return extractor.sniff(input);
    }

    @Override
    public void init(t_2 output) {
        this.output = output;
        // The output is stored first, so it is already on this wrapper when the delegate built
        // around the wrapper reaches the wrapped extractor's init.
        PlayerDelegate delegateOutput = new PlayerDelegate(1, this);
        extractor.init(delegateOutput);
    }

    @Override
    public int read(s_2 input, d0_2 positionHolder) throws IOException {
        return extractor.read(input, positionHolder);
    }

    @Override
    public void seek(long position, long timeUs) {
        extractor.seek(position, timeUs);
    }

    @Override
    public void release() {
        extractor.release();
    }
}
