// Stand-in for the host's BooleanProperty.
package net.minecraft.world.level.block.state.properties;

import java.util.List;

public final class BooleanProperty extends Property<Boolean> {

    BooleanProperty(String name) {
        super(name, List.of(true, false));
    }
}
