// Stand-in for androidx.media3.decoder.SimpleDecoder (obfuscated e2.k_2): a decode thread moves queued input buffers through i() into output buffers.
// d = dequeueInputBuffer, l = queueInputBuffer, c = dequeueOutputBuffer, n = releaseOutputBuffer, a = setOutputStartTimeUs; e/g = free input buffers and their count.
package e2;

import java.util.ArrayDeque;

public abstract class k_2 {
    public final Object lock = new Object();
    public final ArrayDeque<g_2> queuedInputBuffers = new ArrayDeque<>();
    public final ArrayDeque<h> queuedOutputBuffers = new ArrayDeque<>();
    public final g_2[] e;
    public int g;
    public final h[] availableOutputBuffers;
    public int availableOutputBufferCount;
    public final Thread decodeThread;
    public g_2 dequeuedInputBuffer;
    public e_2 exception;
    public boolean flushed;
    public boolean released;
    public int skippedOutputBufferCount;
    public long outputStartTimeUs = -9223372036854775807L;

    public k_2(g_2[] inputBuffers, h[] outputBuffers) {
        e = inputBuffers;
        g = inputBuffers.length;
        for (int i = 0; i < g; i++) e[i] = f();
        availableOutputBuffers = outputBuffers;
        availableOutputBufferCount = outputBuffers.length;
        for (int i = 0; i < availableOutputBufferCount; i++) availableOutputBuffers[i] = g();
        decodeThread = new Thread("ExoPlayer:SimpleDecoder") {
            @Override
            public void run() {
                try {
                    while (decode()) ;
                } catch (InterruptedException ex) {
                    throw new IllegalStateException(ex);
                }
            }
        };
        decodeThread.start();
    }

    public abstract g_2 f();

    public abstract h g();

    public abstract e_2 h(Throwable cause);

    public abstract e_2 i(g_2 inputBuffer, h outputBuffer, boolean reset);

    public final void a(long timeUs) {
        synchronized (lock) {
            outputStartTimeUs = timeUs;
        }
    }

    public g_2 d() throws e_2 {
        synchronized (lock) {
            maybeThrowException();
            z4.a_2.q(dequeuedInputBuffer == null);
            dequeuedInputBuffer = g == 0 ? null : e[--g];
            return dequeuedInputBuffer;
        }
    }

    public void l(g_2 inputBuffer) throws e_2 {
        synchronized (lock) {
            maybeThrowException();
            z4.a_2.g(inputBuffer == dequeuedInputBuffer);
            queuedInputBuffers.addLast(inputBuffer);
            if (canDecodeBuffer()) lock.notify();
            dequeuedInputBuffer = null;
        }
    }

    public h c() throws e_2 {
        synchronized (lock) {
            maybeThrowException();
            return queuedOutputBuffers.pollFirst();
        }
    }

    public void n(h outputBuffer) {
        synchronized (lock) {
            releaseOutputBufferInternal(outputBuffer);
            if (canDecodeBuffer()) lock.notify();
        }
    }

    public void flush() {
        synchronized (lock) {
            flushed = true;
            skippedOutputBufferCount = 0;
            if (dequeuedInputBuffer != null) {
                releaseInputBufferInternal(dequeuedInputBuffer);
                dequeuedInputBuffer = null;
            }
            while (!queuedInputBuffers.isEmpty()) releaseInputBufferInternal(queuedInputBuffers.removeFirst());
            while (!queuedOutputBuffers.isEmpty()) queuedOutputBuffers.removeFirst().n();
        }
    }

    public void release() {
        synchronized (lock) {
            released = true;
            lock.notify();
        }
        try {
            decodeThread.join();
        } catch (InterruptedException ex) {
            Thread.currentThread().interrupt();
        }
    }

    private void maybeThrowException() throws e_2 {
        if (exception != null) throw exception;
    }

    private boolean canDecodeBuffer() {
        return !queuedInputBuffers.isEmpty() && availableOutputBufferCount > 0;
    }

    private boolean decode() throws InterruptedException {
        g_2 input;
        h output;
        boolean reset;
        synchronized (lock) {
            while (!released && !canDecodeBuffer()) lock.wait();
            if (released) return false;
            input = queuedInputBuffers.removeFirst();
            output = availableOutputBuffers[--availableOutputBufferCount];
            reset = flushed;
            flushed = false;
        }
        if (input.e(4)) {
            output.b(4);
        } else {
            // Only the time and the skip mark reach the output here, while media3's SimpleDecoder
            // also copies the input's first-sample flag onto it.
            output.f = input.t;
            output.shouldBeSkipped = outputStartTimeUs != -9223372036854775807L && input.t < outputStartTimeUs;
            e_2 error;
            try {
                error = i(input, output, reset);
            } catch (RuntimeException | OutOfMemoryError t) {
                error = h(t);
            }
            if (error != null) {
                synchronized (lock) {
                    exception = error;
                }
                return false;
            }
        }
        synchronized (lock) {
            if (flushed) {
                output.n();
            } else if (output.shouldBeSkipped) {
                skippedOutputBufferCount++;
                output.n();
            } else {
                output.j = skippedOutputBufferCount;
                skippedOutputBufferCount = 0;
                queuedOutputBuffers.addLast(output);
            }
            releaseInputBufferInternal(input);
        }
        return true;
    }

    private void releaseInputBufferInternal(g_2 inputBuffer) {
        inputBuffer.m();
        e[g++] = inputBuffer;
    }

    private void releaseOutputBufferInternal(h outputBuffer) {
        outputBuffer.m();
        availableOutputBuffers[availableOutputBufferCount++] = outputBuffer;
    }
}
