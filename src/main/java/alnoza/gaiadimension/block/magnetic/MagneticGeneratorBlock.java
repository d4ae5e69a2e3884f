/*
 * Defines a block that faces horizontally and whose POWERED flag flips each time a player uses it,
 * backed by a GeneratorBlockEntity. Placement sets the facing from the player's view, and rotate
 * and mirror keep that facing in step with structure transforms. A toggle stores the new state
 * first, then plays the matching sound and hands the new value to the block entity. Ticking
 * happens only on the client.
 */
package alnoza.gaiadimension.block.magnetic;

import alnoza.gaiadimension.block.blockentity.magnetism.GeneratorBlockEntity;
import alnoza.gaiadimension.registry.helpers.PropertiesHandler;
import alnoza.gaiadimension.registry.registration.ModBlockEntities;
import alnoza.gaiadimension.registry.registration.ModItems;
import alnoza.gaiadimension.registry.registration.ModSounds;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.phys.BlockHitResult;

import org.jspecify.annotations.Nullable;

public class MagneticGeneratorBlock extends Block implements EntityBlock, Magnetic {

    public static final EnumProperty<Direction> HORIZONTAL_FACING = BlockStateProperties.HORIZONTAL_FACING;

    public MagneticGeneratorBlock(BlockBehaviour.Properties props) {
        super(props);
        // New blocks start unpowered and facing north; both properties must be registered in
        // createBlockStateDefinition, or setValue here would throw.
        registerDefaultState(stateDefinition.any()
                .setValue(POWERED, false)
                .setValue(HORIZONTAL_FACING, Direction.NORTH));
    }

    @Nullable
    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        // Faces the horizontal direction the placing player looks in, so looking east gives
        // HORIZONTAL_FACING east, with POWERED left false.
        return this.defaultBlockState().setValue(HORIZONTAL_FACING, context.getHorizontalDirection());
    }

    protected BlockState rotate(BlockState state, Rotation rot) {
        return state.setValue(HORIZONTAL_FACING, rot.rotate(state.getValue(HORIZONTAL_FACING)));
    }

    protected BlockState mirror(BlockState state, Mirror mirror) {
        // Mirroring is expressed as the rotation that the mirror implies for the current facing,
        // so rotate above makes the actual property change.
        return state.rotate(mirror.getRotation(state.getValue(HORIZONTAL_FACING)));
    }

    @Nullable
    @Override
    public BlockEntity newBlockEntity(BlockPos pPos, BlockState pState) {
        return new GeneratorBlockEntity(pPos, pState);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level pLevel, BlockState pState, BlockEntityType<T> pBlockEntityType) {
        // Only the client side gets a ticker, and only for the magnetic generator block entity
        // type; any other type, or the server, gets null.
        if (pLevel.isClientSide()) {
            return ModBlockEntities.MAGNETIC_GENERATOR.get() == pBlockEntityType ?
                    PropertiesHandler.getTicker((level, pos, state, blockEntity) ->
                    GeneratorBlockEntity.tick(level, pos, state, (GeneratorBlockEntity) blockEntity)) : null;
        } else return null;
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hitResult) {
        // Using the block with a tuning fork in the main hand returns PASS without toggling, so
        // this block does not consume the click.
        if (player.getMainHandItem().getItem() == ModItems.tuning_fork.get()) return InteractionResult.PASS;
        BlockState toggled = state.setValue(POWERED, !state.getValue(POWERED));
        // Flag 3 notifies neighbours and sends the change to clients.
        level.setBlock(pos, toggled, 3);
        // The sound follows the toggled state: the on sound when POWERED has just become true, the
        // off sound when it has become false.
        level.playSound(player, pos,
                toggled.getValue(POWERED) ? ModSounds.MAGNETIC_GENERATOR_ON.get() : ModSounds.MAGNETIC_GENERATOR_OFF.get(),
                SoundSource.BLOCKS, 1.0F, 1.0F);
        // The block entity receives the same value that was just written; this step is skipped if
        // the entity at pos is missing or of another type.
        if (level.getBlockEntity(pos) instanceof GeneratorBlockEntity magnet) magnet.notifySignalState(toggled.getValue(POWERED));
        return InteractionResult.SUCCESS;
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(POWERED, HORIZONTAL_FACING);
    }

}
