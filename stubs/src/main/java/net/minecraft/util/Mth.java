// Stand-in for the host's Mth.
package net.minecraft.util;

public final class Mth {

    public static double clampedLerp(double delta, double start, double end) {
        double clamped = Math.max(0.0D, Math.min(1.0D, delta));
        return start + clamped * (end - start);
    }
}
