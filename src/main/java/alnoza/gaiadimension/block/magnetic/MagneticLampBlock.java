/*
 * Defines a block whose light output follows its POWERED flag, with its block entity built by
 * SignalReceivingBlockEntity.lamp.
 */
package alnoza.gaiadimension.block.magnetic;

import alnoza.gaiadimension.block.blockentity.magnetism.SignalReceivingBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;

import org.jspecify.annotations.Nullable;

public class MagneticLampBlock extends Block implements EntityBlock, Magnetic {

    public MagneticLampBlock(BlockBehaviour.Properties props, int lightLevel) {
        // The light function reads POWERED for each state, so a lamp built with lightLevel 12
        // emits 12 while powered and 0 otherwise.
        super(props.lightLevel((state) -> state.getValue(POWERED) ? lightLevel : 0));
        // Lamps start unpowered, so a freshly placed lamp is dark.
        registerDefaultState(stateDefinition.any().setValue(POWERED, false));
    }

    @Nullable
    @Override
    public BlockEntity newBlockEntity(BlockPos pPos, BlockState pState) {
        return SignalReceivingBlockEntity.lamp(pPos, pState);
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(POWERED);
    }

}
