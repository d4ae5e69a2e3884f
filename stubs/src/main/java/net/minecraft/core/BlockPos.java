// Stand-in for the host's BlockPos.
package net.minecraft.core;

import com.mojang.serialization.Codec;

import net.minecraft.world.phys.Vec3;

public record BlockPos(int x, int y, int z) {

    public static final Codec<BlockPos> CODEC = new Codec<>() {
        @Override
        public Object encode(BlockPos pos) {
            return new int[] {pos.x, pos.y, pos.z};
        }

        @Override
        public BlockPos decode(Object tag) {
            int[] xyz = (int[]) tag;
            return new BlockPos(xyz[0], xyz[1], xyz[2]);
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
