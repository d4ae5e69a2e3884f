/*
 * Registers the tuning fork and one plain block item for each of the four magnetic blocks. Each
 * block item takes its id from the block it wraps, and using it places that block. The fork's
 * constructor receives the item properties that registerItem supplies.
 */
package alnoza.gaiadimension.registry.registration;

import alnoza.gaiadimension.GaiaDimension;
import alnoza.gaiadimension.item.TuningForkItem;

import net.minecraft.world.item.BlockItem;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModItems {

    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems(GaiaDimension.MODID);

    public static final DeferredItem<TuningForkItem> tuning_fork = ITEMS.registerItem("tuning_fork", TuningForkItem::new);

    public static final DeferredItem<BlockItem> magnetic_generator = ITEMS.registerSimpleBlockItem(ModBlocks.MAGNETIC_GENERATOR);
    public static final DeferredItem<BlockItem> magnetic_lamp = ITEMS.registerSimpleBlockItem(ModBlocks.MAGNETIC_LAMP);
    public static final DeferredItem<BlockItem> magnetic_transmitter = ITEMS.registerSimpleBlockItem(ModBlocks.MAGNETIC_TRANSMITTER);
    public static final DeferredItem<BlockItem> magnetic_splitter = ITEMS.registerSimpleBlockItem(ModBlocks.MAGNETIC_SPLITTER);
}
