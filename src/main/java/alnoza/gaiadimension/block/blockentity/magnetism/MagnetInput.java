/*
 * Receiving end of a magnetic link: link or unlink a source, and take its powered state.
 */
package alnoza.gaiadimension.block.blockentity.magnetism;

import net.minecraft.core.BlockPos;

public interface MagnetInput {

    boolean connectInput(BlockPos pos);

    void disconnectInput(BlockPos pos);

    void receiveSignalState(boolean powered);
}
