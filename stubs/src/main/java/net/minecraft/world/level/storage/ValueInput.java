// Stand-in for the host's ValueInput: reads decoded values from a CompoundTag.
package net.minecraft.world.level.storage;

import com.mojang.serialization.Codec;

import java.util.List;
import java.util.Optional;

import net.minecraft.nbt.CompoundTag;

public class ValueInput {

    private final CompoundTag tag;

    public ValueInput(CompoundTag tag) {
        this.tag = tag;
    }

    public <T> Optional<T> read(String key, Codec<T> codec) {
        return Optional.ofNullable(tag.get(key)).map(codec::decode);
    }

    /**
     * Minecraft returns a TypedInputList here, not a plain List.
     */
    public <T> List<T> listOrEmpty(String key, Codec<T> codec) {
        return ((List<?>) tag.getOrDefault(key, List.of())).stream().map(codec::decode).toList();
    }
}
