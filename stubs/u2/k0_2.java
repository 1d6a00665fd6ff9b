// Stand-in for androidx.media3.exoplayer.source.MergingMediaSource (obfuscated u2.k0_2): loads every child at once;
// prepared when all are, with the shortest known duration.
package u2;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

public class k0_2 extends a_2 {
    public final a_2[] sources;

    public k0_2(a_2... sources) {
        this.sources = sources;
    }

    @Override
    public void load(Sink sink) throws Exception {
        CountDownLatch ready = new CountDownLatch(sources.length);
        CountDownLatch done = new CountDownLatch(sources.length);
        AtomicLong duration = new AtomicLong(-9223372036854775807L);
        AtomicReference<Throwable> failure = new AtomicReference<>();
        for (a_2 child : sources) {
            new Thread(() -> {
                try {
                    child.load(new Sink() {
                        @Override
                        public void prepared(long durationUs) {
                            // This keeps the smallest positive child duration, so 90 s and 60 s
                            // give 60 s; media3's MergingMediaSource by default takes the first
                            // child's timeline and clips to the shortest only when clipDurations
                            // is set.
                            if (durationUs > 0) duration.accumulateAndGet(durationUs, (x, y) -> x <= 0 ? y : Math.min(x, y));
                            ready.countDown();
                        }

                        @Override
                        public boolean cancelled() {
                            return sink.cancelled() || failure.get() != null;
                        }

                        @Override
                        public void videoSize(int width, int height) {
                            sink.videoSize(width, height);
                        }
                    });
                } catch (Throwable t) {
                    failure.compareAndSet(null, t);
                    ready.countDown();
                } finally {
                    done.countDown();
                }
            }, "ExoPlayer:MergingLoader").start();
        }
        ready.await();
        if (failure.get() != null) throw new java.io.IOException(failure.get());
        sink.prepared(duration.get());
        done.await();
    }

    @Override
    public void close() {
        for (a_2 s : sources) s.close();
    }
}
