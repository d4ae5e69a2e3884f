package alnoza.gaiadimension.registry.helpers;

import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;

public class PropertiesHandler {

    /**
     * Hands a ticker written for any block entity on as the ticker of the type the block asked
     * for.
     */
    public static <T extends BlockEntity> BlockEntityTicker<T> getTicker(BlockEntityTicker<BlockEntity> ticker) {
        return ticker::tick;
    }
}
