// Stand-in for Minecraft, written from the mod's calls.
package net.minecraft;

public enum ChatFormatting {
	RED, GREEN, DARK_RED, YELLOW
}
