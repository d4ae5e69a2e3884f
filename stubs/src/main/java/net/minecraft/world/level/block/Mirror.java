// Stand-in for the host's Mirror.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;

/**
 * Minecraft's Mirror also has mirror(Direction); this stub only gives rotations.
 */
public enum Mirror {
    NONE, LEFT_RIGHT, FRONT_BACK;

    public Rotation getRotation(Direction direction) {
        Direction.Axis flipped = this == LEFT_RIGHT ? Direction.Axis.Z : this == FRONT_BACK ? Direction.Axis.X : null;
        return direction.getAxis() == flipped ? Rotation.CLOCKWISE_180 : Rotation.NONE;
    }
}
