// Stand-in for the host's EnumProperty.
package net.minecraft.world.level.block.state.properties;

import java.util.List;

public final class EnumProperty<T extends Enum<T>> extends Property<T> {

    /**
     * Minecraft builds these through EnumProperty.create, with the enum class.
     */
    @SafeVarargs
    EnumProperty(String name, T... values) {
        super(name, List.of(values));
    }
}
