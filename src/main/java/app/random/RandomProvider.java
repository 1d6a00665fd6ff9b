/*
 * Gives RandomSource the calling thread's ThreadLocalRandom as its Random.
 */
package app.random;

import app.rng.RandomSource;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

public final class RandomProvider extends RandomSource {
    @Override
    public final Random getRandom() {
        // The instance is tied to the current thread, so don't hand it to other threads.
        ThreadLocalRandom current = ThreadLocalRandom.current();
        return current;
    }
}
