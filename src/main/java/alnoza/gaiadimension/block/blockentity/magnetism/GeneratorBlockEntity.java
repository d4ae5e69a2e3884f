/*
 * Holds a generator's links to at most four magnetic targets and pushes its powered state to them.
 * connectOutput and disconnectOutput edit the outputs set and call sendUpdate, so the set is saved
 * and reaches clients, where tick draws particles along each link. notifySignalState first drops
 * targets whose block entity is no longer magnetic, then hands the state to each remaining
 * MagnetInput. When the block is removed, its linked inputs are told to disconnect.
 */
package alnoza.gaiadimension.block.blockentity.magnetism;

import alnoza.gaiadimension.block.magnetic.Magnetic;
import alnoza.gaiadimension.registry.registration.ModBlockEntities;

import com.google.common.collect.Sets;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

public class GeneratorBlockEntity extends MagneticBlockEntity implements MagnetOutput {

    /**
     * Target positions; being a set, linking the same position twice keeps one entry, though
     * connectOutput still returns true.
     */
    protected final HashSet<BlockPos> outputs = Sets.newHashSet();

    public GeneratorBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.MAGNETIC_GENERATOR.get(), pos, state);
    }

    @Override
    public int getRange() {
        return 6;
    }

    @Override
    protected void saveAdditional(ValueOutput output) {
        super.saveAdditional(output);
        var positions = output.list("Outputs", BlockPos.CODEC);
        this.outputs.forEach(positions::add);
        // An empty set leaves no Outputs key at all; loadAdditional reads a missing key as an
        // empty list.
        if (positions.isEmpty()) output.discard("Outputs");
    }

    @Override
    protected void loadAdditional(ValueInput input) {
        super.loadAdditional(input);
        this.outputs.clear();
        for (BlockPos pos : input.listOrEmpty("Outputs", BlockPos.CODEC)) {
            this.outputs.add(pos);
        }
    }

    @Override
    public void preRemoveSideEffects(BlockPos pos, BlockState state) {
        this.outputs.forEach(p -> {
            BlockEntity entity = this.getLevel().getBlockEntity(p);
            if (entity instanceof MagnetInput magnet) {
                // pos is this generator's position, so each receiver drops its link back here.
                magnet.disconnectInput(pos);
            }
        });
    }

    public static void tick(Level level, BlockPos from, BlockState state, GeneratorBlockEntity entity) {
        // Runs on clients only; the generator's own state is passed, so particles show only while
        // it is POWERED.
        if (level.isClientSide()) entity.outputs.forEach(to -> entity.sendParticles(level, state, from, to));
    }

    @Override
    public boolean connectOutput(BlockPos pos) {
        // Chessboard distance is the largest of the x, y and z gaps and must be below 6. A target
        // 5 east and 3 up passes, one 6 east fails, and a fifth target is refused.
        if (this.outputs.size() < 4 && this.getBlockPos().distChessboard(pos) < this.getRange()) {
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
    public void clearConnections() {
        // Runs while outputs still holds the links, so every linked input hears of it before the
        // set is emptied.
        this.preRemoveSideEffects(this.getBlockPos(), this.getBlockState());
        this.outputs.clear();
        this.sendUpdate();
    }

    @Override
    public void recheckConnections() {
        // iterate over a copy, since disconnectOutput removes from the set
        Set.copyOf(this.outputs).forEach(pos -> {
            if (!(this.getLevel().getBlockEntity(pos) instanceof MagneticBlockEntity)) this.disconnectOutput(pos);
        });
    }

    @Override
    public void notifySignalState(boolean powered) {
        this.recheckConnections();
        this.outputs.forEach(p -> {
            BlockEntity entity = this.getLevel().getBlockEntity(p);
            if (entity instanceof MagnetInput magnet) {
                magnet.receiveSignalState(powered);
            }
        });
    }
}
