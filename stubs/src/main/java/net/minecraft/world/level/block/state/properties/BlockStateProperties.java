// Stand-in for the host's BlockStateProperties.
package net.minecraft.world.level.block.state.properties;

import net.minecraft.core.Direction;

public final class BlockStateProperties {

    public static final BooleanProperty POWERED = new BooleanProperty("powered");
    public static final EnumProperty<Direction> FACING = new EnumProperty<>("facing", Direction.values());
    /**
     * Minecraft lists these as north, east, south, west; this stub orders them differently.
     */
    public static final EnumProperty<Direction> HORIZONTAL_FACING = new EnumProperty<>("facing",
            Direction.NORTH, Direction.SOUTH, Direction.WEST, Direction.EAST);
    public static final EnumProperty<Direction.Axis> HORIZONTAL_AXIS = new EnumProperty<>("axis", Direction.Axis.X, Direction.Axis.Z);
}
