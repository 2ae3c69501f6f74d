// Stand-in for Minecraft, written from the mod's calls.
package net.minecraft.core;

/** The side a capability is asked for on; the mod passes none. */
public enum Direction {
}
