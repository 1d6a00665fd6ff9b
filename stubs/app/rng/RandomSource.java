// Stand-in for kotlin.random.AbstractPlatformRandom under a renamed name: a random source backed by getRandom().
package app.rng;

import java.util.Random;

public abstract class RandomSource {
    public abstract Random getRandom();
}
