/*
 * Defines a block mounted on the face of a supporting block. It points out from that block along
 * FACING, and HORIZONTAL_AXIS sets how its head is turned. Placement derives both properties from
 * the clicked face and the player's view, and getShape joins a body and a head shape chosen from
 * them. canSurvive and updateShape together remove the block when the support behind it no longer
 * has a sturdy face. A TransmitterBlockEntity is attached and ticks only on the client.
 */
package alnoza.gaiadimension.block.magnetic;

import alnoza.gaiadimension.block.blockentity.magnetism.TransmitterBlockEntity;
import alnoza.gaiadimension.registry.helpers.PropertiesHandler;
import alnoza.gaiadimension.registry.registration.ModBlockEntities;

import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.ScheduledTickAccess;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jspecify.annotations.Nullable;

public class MagneticTransmitterBlock extends Block implements EntityBlock, Magnetic {

    private static final Map<Direction, VoxelShape> SHAPES = Shapes.rotateAll(Block.boxZ(2.0D, 8.0D, 16.0D));
    private static final Map<Direction, VoxelShape> SHAPES_HEAD_X = Shapes.rotateAll(Block.box(7.0D, 5.0D, 3.0D, 9.0D, 11.0D, 8.0D));
    private static final Map<Direction, VoxelShape> SHAPES_HEAD_Z = Shapes.rotateAll(Block.box(5.0D, 7.0D, 3.0D, 11.0D, 9.0D, 8.0D));

    public static final EnumProperty<Direction> FACING = BlockStateProperties.FACING;
    public static final EnumProperty<Direction.Axis> HORIZONTAL_AXIS = BlockStateProperties.HORIZONTAL_AXIS;

    public MagneticTransmitterBlock(BlockBehaviour.Properties props) {
        super(props);
        // Defaults are unpowered, facing north and axis X; placement overrides the last two.
        registerDefaultState(stateDefinition.any()
                .setValue(POWERED, false)
                .setValue(FACING, Direction.NORTH)
                .setValue(HORIZONTAL_AXIS, Direction.Axis.X));
    }

    @Nullable
    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        BlockState state = defaultBlockState();
        // FACING is the clicked face, so a transmitter placed on top of a block faces UP and one
        // placed on a wall's east side faces EAST.
        Direction direction = context.getClickedFace();
        state = state.setValue(FACING, direction);
        // On a floor or ceiling, the axis is the player's horizontal direction turned clockwise;
        // looking north gives east, and so axis X.
        if (direction.getAxis().isVertical()) return state.setValue(HORIZONTAL_AXIS, context.getHorizontalDirection().getClockWise().getAxis());
        else {
            Direction[] nearest = context.getNearestLookingDirections();
            // On a wall, the second entry of the look directions, which are ordered by closeness,
            // decides: if it is vertical the axis is Z, otherwise X.
            return state.setValue(HORIZONTAL_AXIS, nearest[1].getAxis().isVertical() ? Direction.Axis.Z : Direction.Axis.X);
        }
    }

    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        Direction direction = state.getValue(FACING);
        Direction.Axis axis = state.getValue(HORIZONTAL_AXIS);
        VoxelShape head;
        // With a vertical facing, the axis maps to the crossed head (X gives SHAPES_HEAD_Z); with
        // a horizontal facing, it maps directly (X gives SHAPES_HEAD_X).
        if (direction.getAxis().isVertical()) head = (axis == Direction.Axis.X ? SHAPES_HEAD_Z.get(direction) : SHAPES_HEAD_X.get(direction));
        else head = (axis == Direction.Axis.X ? SHAPES_HEAD_X.get(direction) : SHAPES_HEAD_Z.get(direction));
        return Shapes.or(SHAPES.get(state.getValue(FACING)), head);
    }

    @Override
    protected BlockState updateShape(BlockState state, LevelReader level, ScheduledTickAccess ticker,
                                     BlockPos pos, Direction direction, BlockPos neighbor, BlockState neighborState, RandomSource random) {
        // Only a change on the back side, where direction is opposite FACING, runs the survival
        // check, and failing it turns the block into air; changes on any other side keep the
        // state.
        return direction.getOpposite() == state.getValue(FACING) && !state.canSurvive(level, pos) ? Blocks.AIR.defaultBlockState()
                : state;
    }

    @Override
    protected boolean canSurvive(BlockState state, LevelReader level, BlockPos pos) {
        // The support is the block behind, so FACING UP gives pos.below(), and it must have a
        // sturdy face pointing back at this block (its UP face in that case).
        BlockPos supportPos = pos.relative(state.getValue(FACING).getOpposite());
        BlockState supportState = level.getBlockState(supportPos);
        return supportState.isFaceSturdy(level, supportPos, state.getValue(FACING));
    }

    @Nullable
    @Override
    public BlockEntity newBlockEntity(BlockPos pPos, BlockState pState) {
        return new TransmitterBlockEntity(pPos, pState);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level pLevel, BlockState pState, BlockEntityType<T> pBlockEntityType) {
        if (pLevel.isClientSide()) {
            // A ticker is returned only on the client and only for the transmitter block entity
            // type; the server and any other type get null.
            return ModBlockEntities.MAGNETIC_TRANSMITTER.get() == pBlockEntityType ?
                    PropertiesHandler.getTicker((level, pos, state, blockEntity) ->
                    TransmitterBlockEntity.tick(level, pos, state, (TransmitterBlockEntity) blockEntity)) : null;
        } else return null;
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(POWERED, FACING, HORIZONTAL_AXIS);
    }
}
