/*
 * Shares the vanilla POWERED boolean block-state property among the magnetic blocks that implement
 * this interface.
 */
package alnoza.gaiadimension.block.magnetic;

import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

public interface Magnetic {

    BooleanProperty POWERED = BlockStateProperties.POWERED;

}
