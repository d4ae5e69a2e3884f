/*
 * Relay with one source and up to two targets, linked within chessboard range 4, that copies its
 * source's powered state onto itself and forwards it. receiveSignalState acts only on a change: it
 * sets POWERED, then calls receiveSignalState on each target that is a MagnetInput. Losing the
 * source, through disconnectInput or through recheckConnections finding it gone, sets POWERED
 * false and sends false to the targets.
 */
package alnoza.gaiadimension.block.blockentity.magnetism;

import alnoza.gaiadimension.block.magnetic.Magnetic;
import alnoza.gaiadimension.registry.registration.ModBlockEntities;

import com.google.common.collect.Sets;

import java.util.Optional;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

public class SplitterBlockEntity extends MagneticBlockEntity implements MagnetInput, MagnetOutput {

    public Optional<BlockPos> inputSignal = Optional.empty();
    /**
     * Target positions, capped at two by connectOutput; being a set, a repeated position is kept
     * once.
     */
    public Set<BlockPos> outputs = Sets.newHashSet();

    public SplitterBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.MAGNETIC_SPLITTER.get(), pos, state);
    }

    public static void tick(Level level, BlockPos from, BlockState state, SplitterBlockEntity entity) {
        // Runs on clients only; particles flow to each target while this splitter is POWERED.
        if (level.isClientSide()) entity.outputs.forEach(to -> entity.sendParticles(level, state, from, to));
    }

    @Override
    protected void saveAdditional(ValueOutput output) {
        super.saveAdditional(output);
        this.inputSignal.ifPresent(pos -> output.store("Input", BlockPos.CODEC, pos));
        var positions = output.list("Outputs", BlockPos.CODEC);
        this.outputs.forEach(positions::add);
        // An empty set writes no Outputs key, and loading reads that back as empty.
        if (positions.isEmpty()) output.discard("Outputs");
    }

    @Override
    protected void loadAdditional(ValueInput input) {
        super.loadAdditional(input);
        this.inputSignal = input.read("Input", BlockPos.CODEC);
        this.outputs.clear();
        for (BlockPos pos : input.listOrEmpty("Outputs", BlockPos.CODEC)) {
            this.outputs.add(pos);
        }
    }

    @Override
    public void preRemoveSideEffects(BlockPos pos, BlockState state) {
        // Both directions are unlinked: the source drops this position from its outputs, and each
        // target clears its input.
        this.inputSignal.ifPresent(p -> {
            BlockEntity entity = this.getLevel().getBlockEntity(p);
            if (entity instanceof MagnetOutput magnet) {
                magnet.disconnectOutput(pos);
            }
        });

        this.outputs.forEach(p -> {
            BlockEntity entity = this.getLevel().getBlockEntity(p);
            if (entity instanceof MagnetInput magnet) {
                magnet.disconnectInput(pos);
            }
        });
    }

    @Override
    public boolean connectInput(BlockPos pos) {
        // Range 4 here: the largest axis gap must be at most 3, so a source 4 blocks away is
        // refused.
        if (this.inputSignal.isEmpty() && this.getBlockPos().distChessboard(pos) < this.getRange()) {
            BlockState signaller = this.getLevel().getBlockState(pos);
            if (signaller.getBlock() instanceof Magnetic) {
                this.inputSignal = Optional.of(pos);
                if (signaller.hasProperty(Magnetic.POWERED)) {
                    // If the source is already powered, this both powers the splitter and forwards
                    // true to its targets before the link is synced.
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
        this.inputSignal = Optional.empty();
        if (this.getBlockState().hasProperty(Magnetic.POWERED)) {
            // Targets are told false only when this block has POWERED; without it, the link is
            // cleared and nothing is sent.
            this.getLevel().setBlock(this.getBlockPos(), this.getBlockState().setValue(Magnetic.POWERED, false), 3);
            this.outputs.forEach(p -> {
                BlockEntity entity = this.getLevel().getBlockEntity(p);
                if (entity instanceof MagnetInput input) {
                    input.receiveSignalState(false);
                }
            });
        }
        this.sendUpdate();
    }

    @Override
    public void receiveSignalState(boolean powered) {
        if (this.getBlockState().getBlock() instanceof Magnetic) {
            // An unchanged state returns at once with no block write, so a splitter already
            // POWERED that receives true does nothing.
            if (this.getBlockState().hasProperty(Magnetic.POWERED) && this.getBlockState().getValue(Magnetic.POWERED) != powered) {
                this.getLevel().setBlock(this.getBlockPos(), this.getBlockState().setValue(Magnetic.POWERED, powered), 3);
                // Forwarding is recursive: an output that is itself a splitter or transmitter
                // passes a changed state further down its chain, so a loop of links ends.
                this.outputs.forEach(pos -> {
                    BlockEntity entity = this.getLevel().getBlockEntity(pos);
                    if (entity instanceof MagnetInput magnet) {
                        magnet.receiveSignalState(powered);
                    }
                });
            }
        }
    }

    @Override
    public boolean connectOutput(BlockPos pos) {
        // A third target is refused while two are linked, as is one whose block is not Magnetic.
        if (this.outputs.size() < 2 && this.getBlockPos().distChessboard(pos) < this.getRange()) {
            if (this.getLevel().getBlockState(pos).getBlock() instanceof Magnetic) {
                this.outputs.add(pos);
                this.sendUpdate();
                return true;
            }
        }
        return false;
    }

    @Override
    public void disconnectOutput(BlockPos pos) {
        this.outputs.removeIf(p -> p.equals(pos));
        this.sendUpdate();
    }

    @Override
    public void notifySignalState(boolean powered) {
        // Stale links go first, so the state is pushed only to targets whose block is still
        // Magnetic. The splitter's own POWERED is not changed here.
        this.recheckConnections();
        this.outputs.forEach(p -> {
            BlockEntity entity = this.getLevel().getBlockEntity(p);
            if (entity instanceof MagnetInput magnet) {
                magnet.receiveSignalState(powered);
            }
        });
    }

    @Override
    public int getRange() {
        return 4;
    }

    @Override
    public void clearConnections() {
        // Called while both links are still held, so the source and every target hear of it before
        // the fields are emptied.
        this.preRemoveSideEffects(this.getBlockPos(), this.getBlockState());
        this.inputSignal = Optional.empty();
        this.outputs.clear();
        if (this.getBlockState().hasProperty(Magnetic.POWERED)) {
            this.getLevel().setBlock(this.getBlockPos(), this.getBlockState().setValue(Magnetic.POWERED, false), 3);
        }
        this.sendUpdate();
    }

    @Override
    public void recheckConnections() {
        // iterate over a copy, since disconnectOutput removes from the set
        Set.copyOf(this.outputs).forEach(pos -> {
            // A link stays valid while the block at its position is Magnetic, whatever its block
            // entity.
            if (!(this.level.getBlockState(pos).getBlock() instanceof Magnetic)) {
                this.disconnectOutput(pos);
            }
        });
        // Checked after the outputs, so the false sent by disconnectInput reaches only targets
        // that passed the check above.
        if (this.inputSignal.isPresent()) {
            if (!(this.level.getBlockState(this.inputSignal.get()).getBlock() instanceof Magnetic)) {
                this.disconnectInput(this.inputSignal.get());
            }
        }
    }
}
