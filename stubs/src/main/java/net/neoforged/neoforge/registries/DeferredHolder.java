// Stand-in for the host's DeferredHolder: one registry entry, made on first use.
package net.neoforged.neoforge.registries;

import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.resources.Identifier;

public class DeferredHolder<R, T extends R> implements Supplier<T> {

    final Identifier id;
    private final DeferredRegister<R> owner;
    private final Function<Identifier, ? extends T> factory;
    private T value;

    DeferredHolder(DeferredRegister<R> owner, Identifier id, Function<Identifier, ? extends T> factory) {
        this.owner = owner;
        this.id = id;
        this.factory = factory;
    }

    @Override
    public T get() {
        if (!owner.registered) throw new IllegalStateException("Registry object not present: " + id);
        // Built lazily on first get; NeoForge builds entries during its registry event.
        if (value == null) value = factory.apply(id);
        return value;
    }
}
