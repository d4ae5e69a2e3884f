// Stand-in for the host's DeferredRegister: entries named under a mod id, made once it is registered to a bus.
package net.neoforged.neoforge.registries;

import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.neoforged.bus.api.IEventBus;

public class DeferredRegister<T> {

    final String namespace;
    boolean registered;

    private DeferredRegister(String namespace) {
        this.namespace = namespace;
    }

    /**
     * The registry key is ignored; NeoForge registers into that registry.
     */
    public static <T> DeferredRegister<T> create(ResourceKey<? extends Registry<T>> registry, String modid) {
        return new DeferredRegister<>(modid);
    }

    public static Blocks createBlocks(String modid) {
        return new Blocks(modid);
    }

    public static Items createItems(String modid) {
        return new Items(modid);
    }

    public <I extends T> DeferredHolder<T, I> register(String name, Supplier<? extends I> supplier) {
        return register(name, id -> supplier.get());
    }

    public <I extends T> DeferredHolder<T, I> register(String name, Function<Identifier, ? extends I> factory) {
        // No duplicate check; NeoForge throws on a repeated name.
        return new DeferredHolder<>(this, new Identifier(namespace, name), factory);
    }

    public void register(IEventBus bus) {
        // Only sets a flag; NeoForge attaches registry listeners to the bus.
        this.registered = true;
    }

    public static class Blocks extends DeferredRegister<Block> {

        private Blocks(String namespace) {
            super(namespace);
        }

        public <B extends Block> DeferredBlock<B> registerBlock(String name, Function<BlockBehaviour.Properties, ? extends B> factory,
                                                               BlockBehaviour.Properties properties) {
            // Properties get no id here; NeoForge sets it first.
            return new DeferredBlock<>(this, new Identifier(namespace, name), id -> factory.apply(properties));
        }
    }

    public static class Items extends DeferredRegister<Item> {

        private Items(String namespace) {
            super(namespace);
        }

        public <I extends Item> DeferredItem<I> registerItem(String name, Function<Item.Properties, ? extends I> factory) {
            return new DeferredItem<>(this, new Identifier(namespace, name), id -> factory.apply(new Item.Properties()));
        }

        public DeferredItem<BlockItem> registerSimpleBlockItem(DeferredBlock<?> block) {
            return registerItem(block.id.path(), properties -> new BlockItem(block.get(), properties));
        }
    }
}
