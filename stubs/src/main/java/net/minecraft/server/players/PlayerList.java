// Stand-in for Minecraft, written from the mod's calls.
package net.minecraft.server.players;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public class PlayerList {
	private final List<ServerPlayer> online = new ArrayList<>();

	/** The online players, in the order they joined. */
	public List<ServerPlayer> m_11314_() {
		return online;
	}

	public void m_240416_(Component message, boolean actionBar) {
		for (ServerPlayer player : online) {
			player.m_5661_(message, actionBar);
		}
	}
}
