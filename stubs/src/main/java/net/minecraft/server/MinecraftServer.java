// Stand-in for Minecraft, written from the mod's calls.
package net.minecraft.server;

import java.nio.file.Path;
import java.util.function.Consumer;

import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.storage.DimensionDataStorage;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.server.ServerStartedEvent;

/** One overworld on a world folder; starting it registers the commands and tells the mods it has started. */
public class MinecraftServer {
	/** Where each line a person would see goes. */
	public final Consumer<String> out;
	public final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
	private final PlayerList playerList = new PlayerList();
	private final ServerLevel overworld;

	public MinecraftServer(Path world, Consumer<String> out) {
		this.out = out;
		this.overworld = new ServerLevel(this, new DimensionDataStorage(world.resolve("data")));
		MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(dispatcher));
		MinecraftForge.EVENT_BUS.post(new ServerStartedEvent(this));
	}

	public ServerLevel m_129783_() {
		return overworld;
	}

	public PlayerList m_6846_() {
		return playerList;
	}
}
