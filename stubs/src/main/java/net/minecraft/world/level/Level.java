// Stand-in for the host's Level: states and block entities in maps, sounds and particles recorded.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

import org.jspecify.annotations.Nullable;

/**
 * Keeps states and block entities in maps; a linked client level gets copies at once rather than
 * through packets.
 */
public class Level implements LevelReader, ScheduledTickAccess {

    public final List<SoundEvent> sounds = new ArrayList<>();
    public final List<Particle> particles = new ArrayList<>();

    private final Map<BlockPos, BlockState> states = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    private final RandomSource random = RandomSource.create(0L);
    private final HolderLookup.Provider registries = new HolderLookup.Provider() {
    };
    private final boolean clientSide;
    @Nullable
    private Level client;

    public Level(boolean clientSide) {
        this.clientSide = clientSide;
    }

    public boolean isClientSide() {
        return clientSide;
    }

    public void setClient(Level client) {
        this.client = client;
    }

    public RandomSource getRandom() {
        return random;
    }

    public HolderLookup.Provider registryAccess() {
        return registries;
    }

    @Override
    public BlockState getBlockState(BlockPos pos) {
        return states.getOrDefault(pos, Blocks.AIR.defaultBlockState());
    }

    @Nullable
    @Override
    public BlockEntity getBlockEntity(BlockPos pos) {
        return blockEntities.get(pos);
    }

    /**
     * Shape updates reach all six neighbours whatever the flags are, and flag 2 writes straight
     * into the linked client level; the host skips shape updates when flag 16 is set.
     */
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        BlockState old = getBlockState(pos);
        if (old == state) return false;
        if (old.getBlock() != state.getBlock() && blockEntities.containsKey(pos)) {
            if (!clientSide) blockEntities.get(pos).preRemoveSideEffects(pos, old);
            blockEntities.remove(pos);
        }
        if (state.isAir()) states.remove(pos);
        else states.put(pos, state);
        BlockEntity entity = blockEntities.get(pos);
        if (entity != null) entity.setBlockState(state);
        else if (state.getBlock() instanceof EntityBlock block && (entity = block.newBlockEntity(pos, state)) != null) {
            entity.setLevel(this);
            blockEntities.put(pos, entity);
        }
        for (Direction direction : Direction.values()) {
            BlockPos neighbor = pos.relative(direction);
            BlockState neighborState = getBlockState(neighbor);
            BlockState updated = neighborState.updateShape(this, this, neighbor, direction.getOpposite(), pos, state, random);
            if (updated != neighborState) setBlock(neighbor, updated, flags);
        }
        if ((flags & 2) != 0 && client != null) client.setBlock(pos, state, flags);
        return true;
    }

    /**
     * Loads the update packet's tag into the client copy at once instead of sending it.
     */
    public void sendBlockUpdated(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
        BlockEntity entity = getBlockEntity(pos);
        if (client == null || entity == null) return;
        if (entity.getUpdatePacket() instanceof ClientboundBlockEntityDataPacket packet) {
            BlockEntity copy = client.getBlockEntity(packet.getPos());
            if (copy != null) copy.loadCustomOnly(packet.getTag());
        }
    }

    /**
     * Only the event is recorded; player, position, source, volume and pitch are dropped.
     */
    public void playSound(@Nullable Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        sounds.add(sound);
    }

    public void addParticle(ParticleOptions particle, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
        particles.add(new Particle(particle, new Vec3(x, y, z), new Vec3(xSpeed, ySpeed, zSpeed)));
    }

    public void tickBlockEntities() {
        List.copyOf(blockEntities.values()).forEach(this::tick);
    }

    @SuppressWarnings("unchecked")
    private <T extends BlockEntity> void tick(T entity) {
        BlockState state = entity.getBlockState();
        if (state.getBlock() instanceof EntityBlock block) {
            BlockEntityTicker<T> ticker = block.getTicker(this, state, (BlockEntityType<T>) entity.getType());
            if (ticker != null) ticker.tick(this, entity.getBlockPos(), state, entity);
        }
    }

    public record Particle(ParticleOptions type, Vec3 pos, Vec3 velocity) {
    }
}
