// Stand-in for the host's BlockPos.
package net.minecraft.core;

import com.mojang.serialization.Codec;

import java.util.List;

import net.minecraft.world.phys.Vec3;

public record BlockPos(int x, int y, int z) {

    /**
     * Writes a list of three Integers, where the host's codec writes an int stream.
     */
    public static final Codec<BlockPos> CODEC = new Codec<>() {
        @Override
        public Object encode(BlockPos pos) {
            return List.of(pos.x, pos.y, pos.z);
        }

        @Override
        public BlockPos decode(Object tag) {
            List<?> xyz = (List<?>) tag;
            return new BlockPos((Integer) xyz.get(0), (Integer) xyz.get(1), (Integer) xyz.get(2));
        }
    };

    public Vec3 getCenter() {
        return new Vec3(x + 0.5D, y + 0.5D, z + 0.5D);
    }

    public int distChessboard(BlockPos other) {
        return Math.max(Math.abs(x - other.x), Math.max(Math.abs(y - other.y), Math.abs(z - other.z)));
    }

    public BlockPos relative(Direction direction) {
        return new BlockPos(x + direction.stepX, y + direction.stepY, z + direction.stepZ);
    }
}
