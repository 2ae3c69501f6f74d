// Stand-in for Minecraft, written from the mod's calls.
package net.minecraft.server.level;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;

/** A player on the server; what it is sent is printed as "[name] ...". */
public class ServerPlayer extends Player {
	public int permission;

	public ServerPlayer(MinecraftServer server, String name) {
		super(server.m_129783_(), name);
	}

	@Override
	public void m_213846_(Component message) {
		m_5661_(message, false);
	}

	@Override
	public void m_5661_(Component message, boolean actionBar) {
		m_20194_().out.accept("[" + m_7755_().getString() + "] " + (actionBar ? "action bar: " : "chat: ") + message.getString());
	}
}
