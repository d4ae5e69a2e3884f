/*
 * Declares the block entity types of the four magnetic blocks in one deferred register, which the
 * mod constructor attaches to the event bus. Each supplier pairs an entity factory with the single
 * block the type is valid for, and MagnetismTest checks that each type accepts its own block and
 * rejects the other three. The blocks are looked up with ModBlocks' get() inside the suppliers, so
 * the lookup happens only when a type is built during registration, not when this class loads.
 */
package alnoza.gaiadimension.registry.registration;

import alnoza.gaiadimension.GaiaDimension;
import alnoza.gaiadimension.block.blockentity.magnetism.GeneratorBlockEntity;
import alnoza.gaiadimension.block.blockentity.magnetism.SignalReceivingBlockEntity;
import alnoza.gaiadimension.block.blockentity.magnetism.SplitterBlockEntity;
import alnoza.gaiadimension.block.blockentity.magnetism.TransmitterBlockEntity;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModBlockEntities {

    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES = DeferredRegister.create(Registries.BLOCK_ENTITY_TYPE, GaiaDimension.MODID);

    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<GeneratorBlockEntity>> MAGNETIC_GENERATOR = BLOCK_ENTITIES.register("magnetic_generator",
            () -> new BlockEntityType<>(GeneratorBlockEntity::new, ModBlocks.MAGNETIC_GENERATOR.get()));
    /**
     * The lamp's entity comes from the lamp factory method of SignalReceivingBlockEntity, while
     * the other three types use constructors.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<SignalReceivingBlockEntity>> MAGNETIC_LAMP = BLOCK_ENTITIES.register("magnetic_lamp",
            () -> new BlockEntityType<>(SignalReceivingBlockEntity::lamp, ModBlocks.MAGNETIC_LAMP.get()));
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<TransmitterBlockEntity>> MAGNETIC_TRANSMITTER = BLOCK_ENTITIES.register("magnetic_transmitter",
            () -> new BlockEntityType<>(TransmitterBlockEntity::new, ModBlocks.MAGNETIC_TRANSMITTER.get()));
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<SplitterBlockEntity>> MAGNETIC_SPLITTER = BLOCK_ENTITIES.register("magnetic_splitter",
            () -> new BlockEntityType<>(SplitterBlockEntity::new, ModBlocks.MAGNETIC_SPLITTER.get()));
}
