// Stand-in for Minecraft, written from the mod's calls.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
	private final String text;

	MutableComponent(String text) {
		this.text = text;
	}

	/** The text console shows no colours, so the style is dropped. */
	public MutableComponent m_130940_(ChatFormatting format) {
		return this;
	}

	@Override
	public String getString() {
		return text;
	}
}
