/*
 * Registers the four magnetic blocks under the mod's namespace, all four starting from blank
 * BlockBehaviour properties. ModItems wraps each in a block item, and ModBlockEntities ties each
 * to its block entity type, both through the holders declared here.
 */
package alnoza.gaiadimension.registry.registration;

import alnoza.gaiadimension.GaiaDimension;
import alnoza.gaiadimension.block.magnetic.MagneticGeneratorBlock;
import alnoza.gaiadimension.block.magnetic.MagneticLampBlock;
import alnoza.gaiadimension.block.magnetic.MagneticSplitterBlock;
import alnoza.gaiadimension.block.magnetic.MagneticTransmitterBlock;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModBlocks {

    public static final DeferredRegister.Blocks BLOCKS = DeferredRegister.createBlocks(GaiaDimension.MODID);

    public static final DeferredBlock<MagneticGeneratorBlock> MAGNETIC_GENERATOR = BLOCKS.registerBlock("magnetic_generator",
            MagneticGeneratorBlock::new, BlockBehaviour.Properties.of());
    /**
     * The 12 given to the lamp block is the light level the test reads from a powered lamp; an
     * unpowered lamp gives 0.
     */
    public static final DeferredBlock<MagneticLampBlock> MAGNETIC_LAMP = BLOCKS.registerBlock("magnetic_lamp",
            props -> new MagneticLampBlock(props, 12), BlockBehaviour.Properties.of());
    public static final DeferredBlock<MagneticTransmitterBlock> MAGNETIC_TRANSMITTER = BLOCKS.registerBlock("magnetic_transmitter",
            MagneticTransmitterBlock::new, BlockBehaviour.Properties.of());
    public static final DeferredBlock<MagneticSplitterBlock> MAGNETIC_SPLITTER = BLOCKS.registerBlock("magnetic_splitter",
            MagneticSplitterBlock::new, BlockBehaviour.Properties.of());
}
