// Stand-in for Minecraft, written from the mod's calls.
package net.minecraft.resources;

public record ResourceLocation(String namespace, String path) {
}
