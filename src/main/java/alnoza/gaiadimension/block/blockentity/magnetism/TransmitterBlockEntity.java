/*
 * Long-range relay with one source and one target, each within chessboard range 8, passing its
 * source's powered state on to the target. connectInput adopts the source's current state through
 * receiveSignalState, which on a change sets POWERED and forwards the value to the target if it is
 * a MagnetInput. Losing the source powers the block down and sends false onward. Removal and
 * clearConnections unlink both ends before the fields are emptied. Links are saved, synced by
 * sendUpdate and drawn by the client tick.
 */
package alnoza.gaiadimension.block.blockentity.magnetism;

import alnoza.gaiadimension.block.magnetic.Magnetic;
import alnoza.gaiadimension.registry.registration.ModBlockEntities;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

public class TransmitterBlockEntity extends MagneticBlockEntity implements MagnetInput, MagnetOutput {

    /**
     * Source position; empty when unlinked.
     */
    private Optional<BlockPos> inputSignal = Optional.empty();
    /**
     * Target position; there is only one, so connectOutput refuses a second until this is cleared.
     */
    private Optional<BlockPos> outputSignal = Optional.empty();

    public TransmitterBlockEntity(BlockPos worldPosition, BlockState blockState) {
        super(ModBlockEntities.MAGNETIC_TRANSMITTER.get(), worldPosition, blockState);
    }

    @Override
    public int getRange() {
        return 8;
    }

    @Override
    protected void saveAdditional(ValueOutput output) {
        super.saveAdditional(output);
        this.inputSignal.ifPresent(pos -> output.store("Input", BlockPos.CODEC, pos));
        // Each link is written only when present, and a missing key loads back as empty.
        this.outputSignal.ifPresent(pos -> output.store("Output", BlockPos.CODEC, pos));
    }

    @Override
    protected void loadAdditional(ValueInput input) {
        super.loadAdditional(input);
        this.inputSignal = input.read("Input", BlockPos.CODEC);
        this.outputSignal = input.read("Output", BlockPos.CODEC);
    }

    @Override
    public void preRemoveSideEffects(BlockPos pos, BlockState state) {
        // The source drops this position from its outputs and the target clears its input, so no
        // stale link points here.
        this.inputSignal.ifPresent(p -> {
            BlockEntity entity = this.getLevel().getBlockEntity(p);
            if (entity instanceof MagnetOutput magnet) {
                magnet.disconnectOutput(pos);
            }
        });

        this.outputSignal.ifPresent(p -> {
            BlockEntity entity = this.getLevel().getBlockEntity(p);
            if (entity instanceof MagnetInput magnet) {
                magnet.disconnectInput(pos);
            }
        });
    }

    public static void tick(Level level, BlockPos from, BlockState state, TransmitterBlockEntity entity) {
        // Clients draw particles only toward the single target, and only while this block is
        // POWERED.
        if (level.isClientSide()) entity.outputSignal.ifPresent(to -> entity.sendParticles(level, state, from, to));
    }

    @Override
    public boolean connectInput(BlockPos pos) {
        // Range 8: a source 7 blocks away on its longest axis is accepted, one 8 away is not.
        if (this.inputSignal.isEmpty() && this.getBlockPos().distChessboard(pos) < this.getRange()) {
            BlockState signaller = this.getLevel().getBlockState(pos);
            if (signaller.getBlock() instanceof Magnetic) {
                this.inputSignal = Optional.of(pos);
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
    public boolean connectOutput(BlockPos pos) {
        // Refused when a target is already linked, when it is 8 or more blocks away on any axis,
        // or when its block is not Magnetic.
        if (this.outputSignal.isEmpty() && this.getBlockPos().distChessboard(pos) < this.getRange()) {
            if (this.getLevel().getBlockState(pos).getBlock() instanceof Magnetic) {
                this.outputSignal = Optional.of(pos);
                this.sendUpdate();
                return true;
            }
        }
        return false;
    }

    @Override
    public void disconnectInput(BlockPos pos) {
        this.inputSignal = Optional.empty();
        // False is sent on to the target only when this block has a POWERED property to turn off.
        if (this.getBlockState().hasProperty(Magnetic.POWERED)) {
            this.getLevel().setBlock(this.getBlockPos(), this.getBlockState().setValue(Magnetic.POWERED, false), 3);
            this.outputSignal.ifPresent(p -> {
                BlockEntity entity = this.getLevel().getBlockEntity(p);
                if (entity instanceof MagnetInput input) {
                    input.receiveSignalState(false);
                }
            });
        }
        this.sendUpdate();
    }

    @Override
    public void disconnectOutput(BlockPos pos) {
        // With a single target, any call clears it, whatever position is passed.
        this.outputSignal = Optional.empty();
        this.sendUpdate();
    }

    @Override
    public void clearConnections() {
        // Runs before the fields are emptied, since it needs both positions to reach the linked
        // blocks.
        this.preRemoveSideEffects(this.getBlockPos(), this.getBlockState());
        this.inputSignal = Optional.empty();
        this.outputSignal = Optional.empty();
        if (this.getBlockState().hasProperty(Magnetic.POWERED)) {
            this.getLevel().setBlock(this.getBlockPos(), this.getBlockState().setValue(Magnetic.POWERED, false), 3);
        }
        this.sendUpdate();
    }

    @Override
    public void recheckConnections() {
        // The target is checked first, so if the source is also gone, disconnectInput forwards
        // false only to a target whose block is still Magnetic.
        if (this.outputSignal.isPresent()) {
            if (!(this.level.getBlockState(this.outputSignal.get()).getBlock() instanceof Magnetic)) {
                this.disconnectOutput(this.outputSignal.get());
            }
        }
        if (this.inputSignal.isPresent()) {
            if (!(this.level.getBlockState(this.inputSignal.get()).getBlock() instanceof Magnetic)) {
                this.disconnectInput(this.inputSignal.get());
            }
        }
    }

    @Override
    public void notifySignalState(boolean powered) {
        // Stale links are dropped first; the state then goes straight to the target without
        // changing this block's POWERED.
        this.recheckConnections();
        if (this.outputSignal.isPresent()) {
            BlockEntity entity = this.getLevel().getBlockEntity(this.outputSignal.get());
            if (entity instanceof MagnetInput magnet) {
                magnet.receiveSignalState(powered);
            }
        }
    }

    @Override
    public void receiveSignalState(boolean powered) {
        if (this.getBlockState().getBlock() instanceof Magnetic) {
            if (this.getBlockState().hasProperty(Magnetic.POWERED) && this.getBlockState().getValue(Magnetic.POWERED) != powered) {
                // A changed state is passed down the chain, reaching each transmitter or splitter
                // linked after this one. An unchanged one stops here, so a loop of links ends.
                this.getLevel().setBlock(this.getBlockPos(), this.getBlockState().setValue(Magnetic.POWERED, powered), 3);
                this.outputSignal.ifPresent(pos -> {
                    BlockEntity output = this.getLevel().getBlockEntity(pos);
                    if (output instanceof MagnetInput magnet) {
                        magnet.receiveSignalState(powered);
                    }
                });
            }
        }
    }
}
