// Stand-in for the host's Identifier.
package net.minecraft.resources;

public record Identifier(String namespace, String path) {
}
