// Stand-in for the host's ValueOutput: writes encoded values into a CompoundTag.
package net.minecraft.world.level.storage;

import com.mojang.serialization.Codec;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.nbt.CompoundTag;

/**
 * Minecraft's ValueOutput is an interface with TypedOutputList nested in it as an interface; here
 * both are classes.
 */
public class ValueOutput {

    private final CompoundTag tag;

    public ValueOutput(CompoundTag tag) {
        this.tag = tag;
    }

    public <T> void store(String key, Codec<T> codec, T value) {
        tag.put(key, codec.encode(value));
    }

    public <T> TypedOutputList<T> list(String key, Codec<T> codec) {
        List<Object> encoded = new ArrayList<>();
        tag.put(key, encoded);
        return new TypedOutputList<>(encoded, codec);
    }

    public void discard(String key) {
        tag.remove(key);
    }

    public static class TypedOutputList<T> {

        private final List<Object> encoded;
        private final Codec<T> codec;

        TypedOutputList(List<Object> encoded, Codec<T> codec) {
            this.encoded = encoded;
            this.codec = codec;
        }

        public void add(T value) {
            encoded.add(codec.encode(value));
        }

        public boolean isEmpty() {
            return encoded.isEmpty();
        }
    }
}
