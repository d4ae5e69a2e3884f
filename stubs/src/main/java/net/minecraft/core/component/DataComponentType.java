// Stand-in for the host's DataComponentType: the key of a typed value kept on an ItemStack.
package net.minecraft.core.component;

public interface DataComponentType<T> {

    static <T> Builder<T> builder() {
        return new Builder<>();
    }

    final class Builder<T> {

        public DataComponentType<T> build() {
            return new DataComponentType<>() {
            };
        }
    }
}
