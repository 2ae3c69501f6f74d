/*
 * Stores the mod's four combat-log settings as saved data in the overworld's data storage. The
 * server-started listener calls get, which loads the entry named DATA_NAME through load or creates
 * and stores a default one, then caches it in the static instance. Callers without a server level,
 * including users of getInstance such as the command class, read that cache, which is null before
 * the first get. Each setter calls m_77762_ after changing its field.
 */
package net.mcreator.combatlog;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraftforge.event.server.ServerStartedEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class Config extends SavedData {
	private static final String DATA_NAME = "combat_log_config";

	// Config fields with defaults
	private int combatTimerDuration = 300; // 15 seconds in ticks
	private boolean preventElytra = true;
	private boolean killOnRejoin = true;
	private boolean showActionBarMessages = true;

	/**
	 * Overwritten by every get that receives a ServerLevel, and only read otherwise.
	 */
	private static Config instance;

	/**
	 * Instances are not registered on the event bus: @Mod.EventBusSubscriber registers the class's static listener.
	 */
	public Config() {
	}

	public static Config get(LevelAccessor world) {
		if (world instanceof ServerLevel serverLevel) {
			// Persistent data is kept in the overworld's data storage
			MinecraftServer server = serverLevel.m_7654_();
			Config savedData = server.m_129783_().m_8895_().m_164858_(Config::load, DATA_NAME);

			// No stored entry exists yet, so a Config with default values is created and stored
			// under DATA_NAME.
			if (savedData == null) {
				savedData = new Config();
				server.m_129783_().m_8895_().m_164855_(DATA_NAME, savedData);
			}

			instance = savedData;
			return savedData;
		}

		// Any other LevelAccessor gets the cached instance, which stays null until a ServerLevel
		// has been passed in.
		return instance;
	}

	public static Config getInstance() {
		return instance;
	}

	public static Config load(CompoundTag tag) {
		Config config = new Config();

		// Each key is read only when present, so a missing key keeps its default; e.g. a tag
		// holding only preventElytra=false gives a 300-tick timer with the other two flags true.
		if (tag.m_128441_("combatTimerDuration"))
			config.combatTimerDuration = tag.m_128451_("combatTimerDuration");
		if (tag.m_128441_("preventElytra"))
			config.preventElytra = tag.m_128471_("preventElytra");
		if (tag.m_128441_("killOnRejoin"))
			config.killOnRejoin = tag.m_128471_("killOnRejoin");
		if (tag.m_128441_("showActionBarMessages"))
			config.showActionBarMessages = tag.m_128471_("showActionBarMessages");

		return config;
	}

	/**
	 * Writes the same four key names that load reads; renaming a key on only one side loses that
	 * setting on the next load.
	 */
	@Override
	public CompoundTag m_7176_(CompoundTag tag) {
		tag.m_128405_("combatTimerDuration", combatTimerDuration);
		tag.m_128379_("preventElytra", preventElytra);
		tag.m_128379_("killOnRejoin", killOnRejoin);
		tag.m_128379_("showActionBarMessages", showActionBarMessages);
		return tag;
	}

	@SubscribeEvent
	public static void onServerStarted(ServerStartedEvent event) {
		// Load or create the config when the server starts
		get(event.getServer().m_129783_());
	}

	// Getters
	public int getCombatTimerDuration() {
		return combatTimerDuration;
	}

	public boolean isPreventElytra() {
		return preventElytra;
	}

	public boolean isKillOnRejoin() {
		return killOnRejoin;
	}

	public boolean isShowActionBarMessages() {
		return showActionBarMessages;
	}

	// Setters
	public void setCombatTimerDuration(int ticks) {
		// No range check here; the command passes seconds already multiplied by 20.
		this.combatTimerDuration = ticks;
		this.m_77762_();
	}

	public void setPreventElytra(boolean prevent) {
		this.preventElytra = prevent;
		this.m_77762_();
	}

	public void setKillOnRejoin(boolean kill) {
		this.killOnRejoin = kill;
		this.m_77762_();
	}

	public void setShowActionBarMessages(boolean show) {
		this.showActionBarMessages = show;
		this.m_77762_();
	}
}
