/*
 * Base for magnetic block entities, giving each a range, connection reset and recheck hooks,
 * syncing and link particles. sendUpdate marks the entity changed and asks the level to resend the
 * block. The update packet carries saveCustomOnly output, which holds the subclasses' saved links,
 * so client ticks know where to draw particles.
 */
package alnoza.gaiadimension.block.blockentity.magnetism;

import alnoza.gaiadimension.block.magnetic.Magnetic;
import alnoza.gaiadimension.registry.registration.ModParticles;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.util.Mth;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

import org.jspecify.annotations.Nullable;

public abstract class MagneticBlockEntity extends BlockEntity {

    public MagneticBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }

    @Nullable
    @Override
    public Packet<ClientGamePacketListener> getUpdatePacket() {
        return ClientboundBlockEntityDataPacket.create(this);
    }

    @Override
    public CompoundTag getUpdateTag(HolderLookup.Provider registries) {
        return this.saveCustomOnly(registries);
    }

    public abstract int getRange();

    public abstract void clearConnections();

    public abstract void recheckConnections();

    public void sendUpdate() {
        this.setChanged();
        this.getLevel().sendBlockUpdated(this.getBlockPos(), this.getBlockState(), this.getBlockState(), 3);
    }

    public void sendParticles(Level level, BlockState state, BlockPos from, BlockPos to) {
        // Draws one particle per call, and only when the passed state is POWERED.
        if (state.hasProperty(Magnetic.POWERED) && state.getValue(Magnetic.POWERED)) {
            Vec3 vecFrom = from.getCenter();
            Vec3 vecTo = to.getCenter();
            // A random fraction picks a point on the straight segment between block centres. From
            // (0,0,0) to (4,0,0), a fraction of 0.25 gives x 1.5. The velocity is the unit
            // direction times 0.05, here (0.05, 0, 0).
            double lerpPos = level.getRandom().nextDouble();
            double xPos = Mth.clampedLerp(lerpPos, vecFrom.x(), vecTo.x());
            double yPos = Mth.clampedLerp(lerpPos, vecFrom.y(), vecTo.y());
            double zPos = Mth.clampedLerp(lerpPos, vecFrom.z(), vecTo.z());
            Vec3 velocity = vecTo.subtract(vecFrom).normalize().scale(0.05D);
            level.addParticle(ModParticles.MAGNETISM.get(), xPos, yPos, zPos, velocity.x(), velocity.y(), velocity.z());
        }
    }
}
