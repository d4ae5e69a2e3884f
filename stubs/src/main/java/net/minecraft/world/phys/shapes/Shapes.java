// Stand-in for the host's Shapes.
package net.minecraft.world.phys.shapes;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import net.minecraft.core.Direction;
import net.minecraft.world.phys.AABB;

public final class Shapes {

    public static VoxelShape block() {
        return new VoxelShape(List.of(new AABB(0.0D, 0.0D, 0.0D, 1.0D, 1.0D, 1.0D)));
    }

    public static VoxelShape empty() {
        return new VoxelShape(List.of());
    }

    public static VoxelShape or(VoxelShape first, VoxelShape second) {
        // Concatenates box lists without merging, so overlaps stay in toAabbs; Minecraft's or
        // computes a true union.
        return new VoxelShape(Stream.concat(first.toAabbs().stream(), second.toAabbs().stream()).toList());
    }

    public static Map<Direction, VoxelShape> rotateAll(VoxelShape north) {
        Map<Direction, VoxelShape> shapes = new EnumMap<>(Direction.class);
        for (Direction direction : Direction.values()) {
            shapes.put(direction, new VoxelShape(north.toAabbs().stream().map(box -> rotate(box, direction)).toList()));
        }
        return shapes;
    }

    private static AABB rotate(AABB b, Direction direction) {
        return switch (direction) {
            case NORTH -> b;
            case SOUTH -> new AABB(1 - b.maxX(), b.minY(), 1 - b.maxZ(), 1 - b.minX(), b.maxY(), 1 - b.minZ());
            case EAST -> new AABB(1 - b.maxZ(), b.minY(), b.minX(), 1 - b.minZ(), b.maxY(), b.maxX());
            case WEST -> new AABB(b.minZ(), b.minY(), 1 - b.maxX(), b.maxZ(), b.maxY(), 1 - b.minX());
            case UP -> new AABB(b.minX(), 1 - b.maxZ(), b.minY(), b.maxX(), 1 - b.minZ(), b.maxY());
            case DOWN -> new AABB(b.minX(), b.minZ(), 1 - b.maxY(), b.maxX(), b.maxZ(), 1 - b.minY());
        };
    }
}
