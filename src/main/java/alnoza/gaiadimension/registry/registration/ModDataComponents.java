/*
 * Registers a single item data component type, a BlockPos under gaiadimension:link_source. The
 * tuning fork sets it when a sender is clicked and removes it on its next click on any magnetic
 * block.
 */
package alnoza.gaiadimension.registry.registration;

import alnoza.gaiadimension.GaiaDimension;

import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.Registries;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModDataComponents {

    public static final DeferredRegister<DataComponentType<?>> DATA_COMPONENTS = DeferredRegister.create(Registries.DATA_COMPONENT_TYPE, GaiaDimension.MODID);

    /**
     * The sender a tuning fork has clicked and not yet linked.
     */
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<BlockPos>> LINK_SOURCE = DATA_COMPONENTS.register("link_source",
            () -> DataComponentType.<BlockPos>builder().build());
}
