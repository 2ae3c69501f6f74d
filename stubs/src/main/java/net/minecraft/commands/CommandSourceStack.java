// Stand-in for Minecraft, written from the mod's calls.
package net.minecraft.commands;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

/** Who runs a command: a player, or the console (no player, permission 4). */
public class CommandSourceStack {
	private final MinecraftServer server;
	private final ServerPlayer player;

	public CommandSourceStack(MinecraftServer server, ServerPlayer player) {
		this.server = server;
		this.player = player;
	}

	public boolean m_6761_(int level) {
		return (player == null ? 4 : player.permission) >= level;
	}

	public ServerPlayer m_81375_() throws CommandSyntaxException {
		if (player == null) {
			throw new CommandSyntaxException("A player is required to run this command here");
		}
		return player;
	}

	public void m_81352_(Component message) {
		show("error: " + message.getString());
	}

	/**
	 * broadcastToOps is ignored here; in Minecraft a true value also sends the message to
	 * operators.
	 */
	public void m_81354_(Component message, boolean broadcastToOps) {
		show(message.getString());
	}

	private void show(String line) {
		server.out.accept("[" + (player == null ? "server" : player.m_7755_().getString()) + "] " + line);
	}
}
