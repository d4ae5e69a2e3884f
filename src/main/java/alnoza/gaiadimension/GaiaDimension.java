/*
 * Mod entry point: the loader constructs it with the mod event bus, and the constructor attaches
 * each of the six deferred registers to that bus. The blocks, items, block entity types, particle
 * types, sounds and data component types they hold are then registered when the bus fires its
 * registry events.
 */
package alnoza.gaiadimension;

import alnoza.gaiadimension.registry.registration.ModBlockEntities;
import alnoza.gaiadimension.registry.registration.ModBlocks;
import alnoza.gaiadimension.registry.registration.ModDataComponents;
import alnoza.gaiadimension.registry.registration.ModItems;
import alnoza.gaiadimension.registry.registration.ModParticles;
import alnoza.gaiadimension.registry.registration.ModSounds;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;

@Mod(GaiaDimension.MODID)
public class GaiaDimension {

    /**
     * Namespace of every id the registers create, as in gaiadimension:magnetic_lamp.
     */
    public static final String MODID = "gaiadimension";

    public GaiaDimension(IEventBus modEventBus) {
        ModBlocks.BLOCKS.register(modEventBus);
        ModItems.ITEMS.register(modEventBus);
        ModBlockEntities.BLOCK_ENTITIES.register(modEventBus);
        ModParticles.PARTICLE_TYPES.register(modEventBus);
        ModSounds.SOUND_EVENTS.register(modEventBus);
        ModDataComponents.DATA_COMPONENTS.register(modEventBus);
    }
}
