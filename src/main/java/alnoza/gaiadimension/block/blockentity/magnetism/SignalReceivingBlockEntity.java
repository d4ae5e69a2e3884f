/*
 * Receiving end of a magnetic link, used for the lamp block entity, holding at most one source
 * within chessboard range 6. A source links through connectInput, which adopts the source's
 * current POWERED value; after that, receiveSignalState copies each pushed state onto this block's
 * POWERED property. disconnectInput and clearConnections unlink and switch POWERED off. On
 * removal, the source is told to drop this position from its outputs.
 */
package alnoza.gaiadimension.block.blockentity.magnetism;

import alnoza.gaiadimension.block.magnetic.Magnetic;
import alnoza.gaiadimension.registry.registration.ModBlockEntities;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

public class SignalReceivingBlockEntity extends MagneticBlockEntity implements MagnetInput {

    /**
     * Empty when unlinked; a second connectInput is refused until this is cleared.
     */
    private Optional<BlockPos> inputSignal = Optional.empty();

    public SignalReceivingBlockEntity(BlockEntityType<?> blockEntityType, BlockPos pos, BlockState state) {
        super(blockEntityType, pos, state);
    }

    public static SignalReceivingBlockEntity lamp(BlockPos pos, BlockState state) {
        return new SignalReceivingBlockEntity(ModBlockEntities.MAGNETIC_LAMP.get(), pos, state);
    }

    @Override
    public int getRange() {
        return 6;
    }

    @Override
    protected void saveAdditional(ValueOutput output) {
        super.saveAdditional(output);
        // Nothing is written when unlinked, so read in loadAdditional returns empty and restores
        // the unlinked state.
        this.inputSignal.ifPresent(pos -> output.store("Input", BlockPos.CODEC, pos));
    }

    @Override
    protected void loadAdditional(ValueInput input) {
        super.loadAdditional(input);
        this.inputSignal = input.read("Input", BlockPos.CODEC);
    }

    @Override
    public void preRemoveSideEffects(BlockPos pos, BlockState state) {
        this.inputSignal.ifPresent(p -> {
            BlockEntity entity = this.getLevel().getBlockEntity(p);
            if (entity instanceof MagnetOutput magnet) {
                magnet.disconnectOutput(pos);
            }
        });
    }

    @Override
    public boolean connectInput(BlockPos pos) {
        // Refused if already linked or too far. The largest axis gap must be under 6, so a source
        // 5 blocks away on any axis passes.
        if (this.inputSignal.isEmpty() && this.getBlockPos().distChessboard(pos) < this.getRange()) {
            BlockState signaller = this.getLevel().getBlockState(pos);
            if (signaller.getBlock() instanceof Magnetic) {
                this.inputSignal = Optional.of(pos);
                // Takes the source's present state at once, so a lamp linked to a powered
                // generator lights without waiting for a later push.
                if (signaller.hasProperty(Magnetic.POWERED)) {
                    this.receiveSignalState(signaller.getValue(Magnetic.POWERED));
                }
                this.sendUpdate();
                return true;
            }
        }
        return false;
    }

    @Override
    public void disconnectInput(BlockPos pos) {
        // Whatever position is passed, the single source is cleared and POWERED set to false, so
        // the block does not stay lit.
        this.inputSignal = Optional.empty();
        if (this.getBlockState().hasProperty(Magnetic.POWERED)) {
            this.getLevel().setBlock(this.getBlockPos(), this.getBlockState().setValue(Magnetic.POWERED, false), 3);
        }
        this.sendUpdate();
    }

    @Override
    public void receiveSignalState(boolean powered) {
        // Writes the state on every call, even when it is unchanged, and does nothing if the block
        // is not Magnetic or lacks POWERED.
        if (this.getBlockState().getBlock() instanceof Magnetic) {
            if (this.getBlockState().hasProperty(Magnetic.POWERED)) {
                this.getLevel().setBlock(this.getBlockPos(), this.getBlockState().setValue(Magnetic.POWERED, powered), 3);
            }
        }
    }

    @Override
    public void clearConnections() {
        this.preRemoveSideEffects(this.getBlockPos(), this.getBlockState());
        this.inputSignal = Optional.empty();
        if (this.getBlockState().hasProperty(Magnetic.POWERED)) {
            this.getLevel().setBlock(this.getBlockPos(), this.getBlockState().setValue(Magnetic.POWERED, false), 3);
        }
        this.sendUpdate();
    }

    @Override
    public void recheckConnections() {
        if (this.inputSignal.isPresent()) {
            if (!(this.level.getBlockState(this.inputSignal.get()).getBlock() instanceof Magnetic)) {
                this.inputSignal = Optional.empty();
            }
        }
    }
}
