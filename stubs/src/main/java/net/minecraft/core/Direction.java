// Stand-in for the host's Direction.
package net.minecraft.core;

import java.util.Arrays;
import java.util.Comparator;

import net.minecraft.world.phys.Vec3;

public enum Direction {
    DOWN(0, -1, 0, Axis.Y), UP(0, 1, 0, Axis.Y), NORTH(0, 0, -1, Axis.Z), SOUTH(0, 0, 1, Axis.Z),
    WEST(-1, 0, 0, Axis.X), EAST(1, 0, 0, Axis.X);

    final int stepX;
    final int stepY;
    final int stepZ;
    private final Axis axis;

    Direction(int stepX, int stepY, int stepZ, Axis axis) {
        this.stepX = stepX;
        this.stepY = stepY;
        this.stepZ = stepZ;
        this.axis = axis;
    }

    /**
     * Sorts all six faces by dot product with a look vector; the host's method takes an entity and
     * uses its view angles.
     */
    public static Direction[] orderedByNearest(Vec3 look) {
        return Arrays.stream(values())
                .sorted(Comparator.comparingDouble(d -> -(d.stepX * look.x() + d.stepY * look.y() + d.stepZ * look.z())))
                .toArray(Direction[]::new);
    }

    public Axis getAxis() {
        return axis;
    }

    public boolean isPositive() {
        return stepX + stepY + stepZ > 0;
    }

    public Direction getOpposite() {
        // The enum holds the opposites in pairs.
        return values()[ordinal() ^ 1];
    }

    public Direction getClockWise() {
        return switch (this) {
            case NORTH -> EAST;
            case EAST -> SOUTH;
            case SOUTH -> WEST;
            case WEST -> NORTH;
            default -> throw new IllegalStateException("Unable to get Y-rotated facing of " + this);
        };
    }

    public enum Axis {
        X, Y, Z;

        public boolean isVertical() {
            return this == Y;
        }
    }
}
