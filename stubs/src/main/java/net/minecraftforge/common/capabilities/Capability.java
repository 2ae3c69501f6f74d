// Stand-in for Forge, written from the mod's calls.
package net.minecraftforge.common.capabilities;

/** One per capability type, compared by identity. */
public final class Capability<T> {
	Capability() {
	}
}
