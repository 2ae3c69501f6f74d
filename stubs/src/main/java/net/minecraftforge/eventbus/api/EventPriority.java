// Stand-in for Forge, written from the mod's calls.
package net.minecraftforge.eventbus.api;

/** Listeners run in this order. */
public enum EventPriority {
	HIGHEST, HIGH, NORMAL, LOW, LOWEST
}
