/*
 * Sending end of a magnetic link: link or unlink a target, and push a powered state.
 */
package alnoza.gaiadimension.block.blockentity.magnetism;

import net.minecraft.core.BlockPos;

public interface MagnetOutput {

    boolean connectOutput(BlockPos pos);

    void disconnectOutput(BlockPos pos);

    void notifySignalState(boolean powered);
}
