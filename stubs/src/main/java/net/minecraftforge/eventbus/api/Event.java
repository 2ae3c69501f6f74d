// Stand-in for Forge, written from the mod's calls.
package net.minecraftforge.eventbus.api;

public class Event {
}
