// Stand-in for the host's DeferredItem.
package net.neoforged.neoforge.registries;

import java.util.function.Function;

import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;

/**
 * Unlike NeoForge's, this DeferredItem has no toStack and is not an ItemLike.
 */
public class DeferredItem<I extends Item> extends DeferredHolder<Item, I> {

    DeferredItem(DeferredRegister<Item> owner, Identifier id, Function<Identifier, ? extends I> factory) {
        super(owner, id, factory);
    }
}
