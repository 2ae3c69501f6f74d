/*
 * On login, tells a player found in combatLoggedPlayers that they died from combat logging, then
 * removes that entry; lastAttackerMap is not touched here.
 */
package net.mcreator.combatlog;

import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class PlayerJoinHandler {

	/**
	 * HIGHEST priority runs this before normal-priority listeners on the same login event, such as
	 * EventHandler.onPlayerLoggedIn, so those listeners no longer find the entry.
	 */
	@SubscribeEvent(priority = EventPriority.HIGHEST)
	public static void onPlayerPreLogin(PlayerEvent.PlayerLoggedInEvent event) {
		if (event.getEntity() instanceof ServerPlayer player) {
			UUID playerUUID = player.m_20148_();
			if (CombatLogTracker.combatLoggedPlayers.containsKey(playerUUID)) {
				// has combat logged, notify the player
				player.m_213846_(Component.m_237113_("You died from combat logging!").m_130940_(ChatFormatting.RED));

				// Remove from tracking
				CombatLogTracker.combatLoggedPlayers.remove(playerUUID);
			}
		}
	}
}
