/*
 * Defines a variant of the magnetic transmitter with its own outline shapes and a
 * SplitterBlockEntity. Placement, the support check, the neighbour reaction and the FACING and
 * HORIZONTAL_AXIS properties are all inherited from MagneticTransmitterBlock. As a result, a
 * splitter mounts on a face and drops off when its support goes, exactly like a transmitter.
 */
package alnoza.gaiadimension.block.magnetic;

import alnoza.gaiadimension.block.blockentity.magnetism.SplitterBlockEntity;
import alnoza.gaiadimension.registry.helpers.PropertiesHandler;
import alnoza.gaiadimension.registry.registration.ModBlockEntities;

import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jspecify.annotations.Nullable;

public class MagneticSplitterBlock extends MagneticTransmitterBlock {

    private static final Map<Direction, VoxelShape> SHAPES = Shapes.rotateAll(Block.boxZ(2.0D, 12.0D, 16.0D));
    /**
     * The splitter's head boxes span z 6 to 12, where the transmitter's span z 3 to 8, and they
     * are rotated into a map for every direction.
     */
    private static final Map<Direction, VoxelShape> SHAPES_HEAD_X = Shapes.rotateAll(Block.box(7.0D, 4.0D, 6.0D, 9.0D, 12.0D, 12.0D));
    private static final Map<Direction, VoxelShape> SHAPES_HEAD_Z = Shapes.rotateAll(Block.box(4.0D, 7.0D, 6.0D, 12.0D, 9.0D, 12.0D));

    public MagneticSplitterBlock(BlockBehaviour.Properties props) {
        super(props);
    }

    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        //Same logic as MagneticTransmitterBlock, using this block's shapes
        Direction direction = state.getValue(FACING);
        Direction.Axis axis = state.getValue(HORIZONTAL_AXIS);
        VoxelShape head;
        // For UP or DOWN facing, the axis picks the crossed head, so FACING UP with axis X uses
        // SHAPES_HEAD_Z; a horizontal facing with axis X uses SHAPES_HEAD_X.
        if (direction.getAxis().isVertical()) head = (axis == Direction.Axis.X ? SHAPES_HEAD_Z.get(direction) : SHAPES_HEAD_X.get(direction));
        else head = (axis == Direction.Axis.X ? SHAPES_HEAD_X.get(direction) : SHAPES_HEAD_Z.get(direction));
        // The body for the facing is unioned with the chosen head to give a single outline.
        return Shapes.or(SHAPES.get(state.getValue(FACING)), head);
    }

    @Nullable
    @Override
    public BlockEntity newBlockEntity(BlockPos pPos, BlockState pState) {
        return new SplitterBlockEntity(pPos, pState);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level pLevel, BlockState pState, BlockEntityType<T> pBlockEntityType) {
        // Matches the splitter block entity type instead of the transmitter's, and again returns a
        // ticker only on the client.
        if (pLevel.isClientSide()) {
            return ModBlockEntities.MAGNETIC_SPLITTER.get() == pBlockEntityType ?
                    PropertiesHandler.getTicker((level, pos, state, blockEntity) ->
                    SplitterBlockEntity.tick(level, pos, state, (SplitterBlockEntity) blockEntity)) : null;
        } else return null;
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        // Registers the same three properties as the parent, so the inherited default state and
        // placement states stay valid.
        builder.add(POWERED, FACING, HORIZONTAL_AXIS);
    }
}
