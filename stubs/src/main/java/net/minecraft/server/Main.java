// Stand-in for Minecraft's dedicated server: loads a mod and turns typed lines into players' actions.
package net.minecraft.server;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.IntFunction;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.fml.ModLoader;

public class Main {
	private final MinecraftServer server;
	private final Map<String, ServerPlayer> players = new HashMap<>();

	public Main(Path world, Consumer<String> out) {
		server = new MinecraftServer(world, out);
	}

	/** java -jar stubs.jar MOD_JAR [WORLD_FOLDER], then one action a line on standard input. */
	public static void main(String[] args) throws Exception {
		ModLoader.load(Path.of(args[0]));
		Main console = new Main(Path.of(args.length > 1 ? args[1] : "world"), System.out::println);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		String line;
		while ((line = in.readLine()) != null) {
			if (!console.run(line)) {
				return;
			}
		}
		console.run("stop");
	}

	/** Runs one typed line; false after stop. */
	public boolean run(String line) {
		String[] words = line.trim().split("\\s+");
		if (line.isBlank()) {
			return true;
		}
		try {
			if (line.trim().startsWith("/")) {
				command(null, line.trim().substring(1));
			} else if (words.length > 1 && words[1].startsWith("/")) {
				command(online(words[0]), line.trim().substring(words[0].length()).trim().substring(1));
			} else if (words[0].equals("stop")) {
				server.m_129783_().m_8895_().save();
				return false;
			} else if (words[0].equals("join")) {
				ServerPlayer player = players.computeIfAbsent(words[1], name -> new ServerPlayer(server, name));
				if (server.m_6846_().m_11314_().contains(player)) {
					throw new IllegalArgumentException(words[1] + " is already online");
				}
				server.m_6846_().m_11314_().add(player);
				MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
			} else if (words[0].equals("tick")) {
				int ticks = words.length > 1 ? Integer.parseInt(words[1]) : 1;
				for (int i = 0; i < ticks; i++) {
					for (ServerPlayer player : List.copyOf(server.m_6846_().m_11314_())) {
						MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, player));
						MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, player));
					}
				}
			} else if (words[0].equals("hit")) {
				Entity attacker = words[1].equals("-") ? null : living(words[1]);
				LivingEntity target = living(words[2]);
				if (attacker instanceof LivingEntity living) {
					target.lastHurtByMob = living;
				}
				// Only the event is posted; unlike a real hit in Minecraft, the target loses no
				// health here.
				MinecraftForge.EVENT_BUS.post(new LivingHurtEvent(target, new DamageSource(attacker)));
			} else {
				act(words, player(words[1]));
			}
		} catch (IOException | RuntimeException e) {
			server.out.accept("[server] error: cannot run '" + line + "': " + e.getMessage());
		}
		return true;
	}

	private void act(String[] words, ServerPlayer player) {
		Inventory inventory = player.m_150109_();
		switch (words[0]) {
			case "op" -> player.permission = 4;
			case "quit" -> {
				MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(online(words[1])));
				server.m_6846_().m_11314_().remove(player);
			}
			case "respawn" -> {
				// The same player object comes back, whereas Minecraft creates a new player entity
				// on respawn.
				player.m_21153_(20.0F);
				MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(player));
			}
			case "give" -> {
				int slot = firstEmpty(inventory.m_6643_(), inventory::m_8020_);
				inventory.m_6836_(slot, new ItemStack(words[2], words.length > 3 ? Integer.parseInt(words[3]) : 1));
			}
			case "wear" -> inventory.f_35975_.set(firstEmpty(4, inventory.f_35975_::get), new ItemStack(words[2], 1));
			case "offhand" -> inventory.f_35976_.set(0, new ItemStack(words[2], 1));
			case "fly" -> player.fallFlying = true;
			case "status" -> {
				StringBuilder status = new StringBuilder("health " + player.m_21223_() + ", gliding " + player.m_21255_());
				for (int i = 0; i < inventory.m_6643_(); i++) {
					slot(status, "main " + i, inventory.m_8020_(i));
				}
				for (int i = 0; i < 4; i++) {
					slot(status, "armor " + i, inventory.f_35975_.get(i));
				}
				slot(status, "offhand", inventory.f_35976_.get(0));
				server.out.accept("[" + words[1] + "] " + status + ", data " + player.getPersistentData());
			}
			default -> throw new IllegalArgumentException("unknown action");
		}
	}

	private void command(ServerPlayer player, String command) {
		CommandSourceStack source = new CommandSourceStack(server, player);
		try {
			server.dispatcher.execute(command, source);
		} catch (CommandSyntaxException e) {
			source.m_81352_(Component.m_237113_(e.getMessage()));
		}
	}

	private static int firstEmpty(int size, IntFunction<ItemStack> slots) {
		for (int i = 0; i < size; i++) {
			if (slots.apply(i).m_41619_()) {
				return i;
			}
		}
		throw new IllegalStateException("no empty slot");
	}

	private static void slot(StringBuilder status, String name, ItemStack stack) {
		if (!stack.m_41619_()) {
			status.append(", ").append(name).append(": ").append(stack);
		}
	}

	/** A player who has joined, online or not. */
	public ServerPlayer player(String name) {
		ServerPlayer player = players.get(name);
		if (player == null) {
			throw new IllegalArgumentException("no player " + name);
		}
		return player;
	}

	private ServerPlayer online(String name) {
		ServerPlayer player = player(name);
		if (!server.m_6846_().m_11314_().contains(player)) {
			throw new IllegalArgumentException(name + " is not online");
		}
		return player;
	}

	/** A player by that name, else a mob of that name. */
	private LivingEntity living(String name) {
		return players.containsKey(name) ? players.get(name) : new LivingEntity(server.m_129783_(), name);
	}
}
