// Stand-in for the host's RandomSource.
package net.minecraft.util;

import java.util.Random;

/**
 * Only nextDouble is offered; the host's RandomSource is an interface with many more draws.
 */
public final class RandomSource {

    private final Random random;

    private RandomSource(long seed) {
        this.random = new Random(seed);
    }

    public static RandomSource create(long seed) {
        return new RandomSource(seed);
    }

    public double nextDouble() {
        return random.nextDouble();
    }
}
