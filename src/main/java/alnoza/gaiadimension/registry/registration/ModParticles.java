/*
 * Registers the MAGNETISM particle type, which the test sees spawned on the client by powered
 * senders. False is SimpleParticleType's overrideLimiter flag, so these particles are not forced
 * past the client's particle setting.
 */
package alnoza.gaiadimension.registry.registration;

import alnoza.gaiadimension.GaiaDimension;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.core.registries.Registries;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModParticles {

    public static final DeferredRegister<ParticleType<?>> PARTICLE_TYPES = DeferredRegister.create(Registries.PARTICLE_TYPE, GaiaDimension.MODID);

    public static final DeferredHolder<ParticleType<?>, SimpleParticleType> MAGNETISM = PARTICLE_TYPES.register("magnetism",
            () -> new SimpleParticleType(false));
}
