// Stand-in for the host's ResourceKey.
package net.minecraft.resources;

public record ResourceKey<T>(Identifier location) {
}
