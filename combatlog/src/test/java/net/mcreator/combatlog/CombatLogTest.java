/*
 * Starts a server on an empty temporary world for each test and types lines into it, such as join,
 * op, hit, tick, quit and player commands. It then compares the printed lines and the players'
 * persistent data with what the mod should do. Most tests set up in one run call and assert on the
 * next, so setup messages stay out of the comparison.
 */
package net.mcreator.combatlog;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.mcreator.combatlog.network.CombatLogModVariables;
import net.mcreator.combatlog.procedures.CombatOverlayDisplayOverlayIngameProcedure;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.Main;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.fml.ModLoader;

/**
 * Drives a fresh stand-in server with typed lines. The tracker and the event bus are static, so each
 * test uses player names of its own.
 */
class CombatLogTest {
	/**
	 * A fresh empty folder per test; the settings test reuses it for a second server to see saved
	 * settings return.
	 */
	@TempDir
	Path world;
	private final List<String> out = new ArrayList<>();
	private Main server;

	@BeforeAll
	static void loadMod() throws Exception {
		// Resolved against the working directory, so the tests must run from the module folder
		// after compiling.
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
		// Also works after the player quits, since Main keeps every player who joined.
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

		// Stop saves the world data before a second server starts on the same folder.
		run("stop");
		server = new Main(world, out::add);
		assertEquals(settings("ann", 30, "Disabled"), run("join ann", "op ann", "ann /combatlog"));
	}

	@Test
	void playerHitPutsBothInCombatForTheConfiguredTime() {
		run("join cat", "op cat", "cat /combatlog timer 20", "join dan");
		// The repeat hit prints nothing, and the target is told before the attacker.
		assertEquals(List.of("[dan] chat: You are now in combat! Don't log out for 20 seconds.",
				"[cat] chat: You are now in combat! Don't log out for 20 seconds."), run("hit cat dan", "hit cat dan"));
		// 20 seconds at 20 ticks a second gives 400, still untouched because no tick has run.
		assertEquals(400, data("cat").m_128451_("combat_timer"));
		assertEquals(server.player("cat").m_20148_().toString(), data("dan").m_128461_("last_attacker_uuid"));
		assertEquals(server.player("dan").m_20148_().toString(), data("cat").m_128461_("last_attacker_uuid"));
	}

	@Test
	void ticksCountDownStopGlidingAndEndCombat() {
		run("join eve", "join fay", "hit eve fay", "fly fay");
		// The default 15 seconds is 300 ticks; the 20th tick leaves 280, shown as 14s, and the
		// earlier ticks show nothing.
		assertEquals(List.of(), run("tick 19"));
		assertEquals(List.of("[eve] action bar: Combat: 14s", "[fay] action bar: Combat: 14s"), run("tick"));
		// Elytra prevention is on by default, so gliding was cancelled.
		assertFalse(server.player("fay").m_21255_());
		List<String> rest = run("tick 281");
		// 20 + 281 = 301 ticks runs one past 300, so the output ends with the last countdown and
		// both players leaving combat.
		assertEquals(List.of("[fay] action bar: Combat: 0s", "[eve] chat: You are no longer in combat.",
				"[fay] chat: You are no longer in combat."), rest.subList(rest.size() - 3, rest.size()));
	}

	@Test
	void loggingOutInCombatDropsEverythingAndKills() {
		// One stack each in the main inventory, the armour and the offhand, so all three drops
		// show.
		run("join gus", "join hal", "give hal stone 5", "wear hal elytra", "offhand hal shield", "hit gus hal");
		assertEquals(List.of("[world] dropped stone x5 at 0.0 64.0 0.0", "[world] dropped elytra x1 at 0.0 64.0 0.0",
				"[world] dropped shield x1 at 0.0 64.0 0.0", "[gus] chat: hal was slain by gus (Combat Log)",
				"[hal] chat: hal was slain by gus (Combat Log)"), run("quit hal"));
		ServerPlayer hal = server.player("hal");
		// The main slot and armour slot that were filled, and the offhand item, are all empty
		// again.
		assertTrue(hal.m_150109_().m_8020_(0).m_41619_() && hal.m_150109_().f_35975_.get(0).m_41619_() && hal.m_21206_().m_41619_());
		assertEquals(0.0F, hal.m_21223_());
		assertTrue(hal.getPersistentData().m_128471_("needs_respawn"));
	}

	@Test
	void rejoiningAfterACombatLogTellsOnceAndResetsCombat() {
		run("join ian", "join jay", "hit ian jay", "quit jay");
		// Only the first rejoin prints these; the final assertion shows that a later quit and join
		// is silent.
		assertEquals(List.of("[jay] chat: You died from combat logging!", "[jay] chat: You have been killed for combat logging."),
				run("join jay"));
		assertFalse(data("jay").m_128471_("in_combat"));
		assertEquals(0, data("jay").m_128451_("combat_timer"));
		assertEquals(List.of(), run("quit jay", "join jay"));
	}

	@Test
	void respawningClearsCombatAndRemindsOnceAfterACombatLog() {
		run("join kim", "join lee", "hit kim lee", "quit lee", "join lee");
		UUID lee = server.player("lee").m_20148_();
		assertEquals(server.player("kim").m_20148_(), CombatLogTracker.getLastAttacker(lee));
		assertEquals(List.of("[lee] chat: Remember: Logging out during combat will result in death!"), run("respawn lee"));
		assertEquals(List.of(), run("respawn lee"));
		assertNull(CombatLogTracker.getLastAttacker(lee));
		// A missing key also reads as an empty string, so this holds whether the key was removed
		// or emptied.
		assertEquals("", data("lee").m_128461_("last_attacker_uuid"));

		run("respawn kim");
		assertFalse(data("kim").m_128471_("in_combat"));
		assertEquals(0, data("kim").m_128451_("combat_timer"));
	}

	@Test
	void overlayShowsThePlayersOwnState() {
		run("join max", "join ned");
		ServerPlayer max = server.player("max");
		assertFalse(CombatOverlayDisplayOverlayIngameProcedure.execute(max));
		// Only max's flag is set, so ned's false shows that each player has his own holder.
		max.getCapability(CombatLogModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(null).State = true;
		assertTrue(CombatOverlayDisplayOverlayIngameProcedure.execute(max));
		assertFalse(CombatOverlayDisplayOverlayIngameProcedure.execute(server.player("ned")));
		assertFalse(CombatOverlayDisplayOverlayIngameProcedure.execute(null));
	}

	@Test
	void commandRefusesTheConsoleNonOpsAndTimersOutOfRange() {
		run("join oli");
		// The console passes any permission check, so permission is not why it is refused.
		assertEquals(List.of("[server] error: This command must be run by a player."), run("/combatlog"));
		assertTrue(run("oli /combatlog").get(0).startsWith("[oli] error: "));
		run("op oli");
		// Both values just outside the range are refused, and the lowest valid value, 5, is
		// accepted.
		for (String timer : List.of("4", "301"))
			assertTrue(run("oli /combatlog timer " + timer).get(0).startsWith("[oli] error: "));
		assertEquals(List.of("[oli] Combat timer duration set to 5 seconds."), run("oli /combatlog timer 5"));
	}

	@Test
	void messagesAndElytraSettingsAreObeyed() {
		run("join pam", "op pam", "pam /combatlog messages false", "pam /combatlog preventelytra false", "join quin",
				"hit pam quin", "fly quin");
		// With messages off, 301 ticks print neither the countdown nor the end-of-combat chat, yet
		// combat still ends.
		assertEquals(List.of(), run("tick 301"));
		assertFalse(data("quin").m_128471_("in_combat"));
		assertTrue(server.player("quin").m_21255_());
	}

	@Test
	void onlyPlayersHittingPlayersStartCombat() {
		run("join rob");
		// A mob hitting a player, a hit with no attacker, and a player hitting a mob all print
		// nothing.
		assertEquals(List.of(), run("hit zombie rob", "hit - rob", "hit rob zombie"));
		assertFalse(data("rob").m_128471_("in_combat"));
	}

	@Test
	void loggingOutWithoutAnOnlineAttackerOrOutOfCombat() {
		run("join sam", "join tom", "hit sam tom", "quit sam", "hit zombie tom");
		// sam is offline and the last hit came from a mob, so the line names no killer; tom held
		// no items, so nothing drops.
		assertEquals(List.of("[tom] chat: tom died from combat logging"), run("quit tom"));

		run("join uma", "give uma stone 1");
		assertEquals(List.of(), run("quit uma"));
		// Out of combat, quitting neither drops items nor marks a kill.
		assertFalse(data("uma").m_128471_("needs_respawn"));
	}

	@Test
	void configLoadKeepsDefaultsForMissingKeys() {
		CompoundTag tag = new CompoundTag();
		tag.m_128379_("preventElytra", false);
		Config config = Config.load(tag);
		// 300 agrees with the 15-second default shown by /combatlog, at 20 ticks a second.
		assertEquals(300, config.getCombatTimerDuration());
		assertFalse(config.isPreventElytra());
		assertTrue(config.isKillOnRejoin() && config.isShowActionBarMessages());
	}
}
