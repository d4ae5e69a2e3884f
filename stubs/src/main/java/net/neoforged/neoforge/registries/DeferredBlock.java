// Stand-in for the host's DeferredBlock.
package net.neoforged.neoforge.registries;

import java.util.function.Function;

import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.Block;

/**
 * Unlike NeoForge's, this DeferredBlock is not an ItemLike.
 */
public class DeferredBlock<B extends Block> extends DeferredHolder<Block, B> {

    DeferredBlock(DeferredRegister<Block> owner, Identifier id, Function<Identifier, ? extends B> factory) {
        super(owner, id, factory);
    }
}
