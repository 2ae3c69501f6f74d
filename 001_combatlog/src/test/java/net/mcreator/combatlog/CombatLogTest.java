package net.mcreator.combatlog;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.Main;
import net.minecraftforge.fml.ModLoader;

/**
 * Drives a fresh stand-in server with typed lines. The tracker and the event bus are static, so each
 * test uses player names of its own.
 */
class CombatLogTest {
	@TempDir
	Path world;
	private final List<String> out = new ArrayList<>();
	private Main server;

	@BeforeAll
	static void loadMod() throws Exception {
		ModLoader.load(Path.of("target/classes"));
	}

	@BeforeEach
	void start() {
		server = new Main(world, out::add);
	}

	/** What the lines print. */
	private List<String> run(String... lines) {
		out.clear();
		for (String line : lines)
			server.run(line);
		return List.copyOf(out);
	}

	private CompoundTag data(String name) {
		return server.player(name).getPersistentData();
	}

	private static List<String> settings(String name, int seconds, String state) {
		return List.of("[" + name + "] === Combat Log Settings ===", "[" + name + "] Combat Timer: " + seconds + " seconds",
				"[" + name + "] Prevent Elytra: " + state, "[" + name + "] Kill On Rejoin: " + state,
				"[" + name + "] Show Messages: " + state);
	}

	@Test
	void combatlogListsChangesAndKeepsTheSettings() {
		run("join ann", "op ann");
		assertEquals(settings("ann", 15, "Enabled"), run("ann /combatlog"));
		assertEquals(List.of("[ann] Combat timer duration set to 30 seconds.", "[ann] Elytra prevention disabled.",
				"[ann] Kill on rejoin disabled.", "[ann] Action bar messages disabled."),
				run("ann /combatlog timer 30", "ann /combatlog preventelytra false", "ann /combatlog killonrejoin false",
						"ann /combatlog messages false"));
		assertEquals(settings("ann", 30, "Disabled"), run("ann /combatlog"));

		run("stop");
		server = new Main(world, out::add);
		assertEquals(settings("ann", 30, "Disabled"), run("join ann", "op ann", "ann /combatlog"));
	}

	@Test
	void respawningClearsCombatAndRemindsOnceAfterACombatLog() {
		run("join kim", "join lee", "hit kim lee", "quit lee", "join lee");
		UUID lee = server.player("lee").m_20148_();
		assertEquals(server.player("kim").m_20148_(), CombatLogTracker.getLastAttacker(lee));
		assertEquals(List.of("[lee] chat: Remember: Logging out during combat will result in death!"), run("respawn lee"));
		assertEquals(List.of(), run("respawn lee"));
		assertNull(CombatLogTracker.getLastAttacker(lee));
		assertEquals("", data("lee").m_128461_("last_attacker_uuid"));

		run("respawn kim");
		assertFalse(data("kim").m_128471_("in_combat"));
		assertEquals(0, data("kim").m_128451_("combat_timer"));
	}
}
