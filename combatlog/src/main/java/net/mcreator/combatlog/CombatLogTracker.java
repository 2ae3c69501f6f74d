/*
 * Keeps two static concurrent maps keyed by player UUID: combatLoggedPlayers holds a remaining
 * timer for each player recorded as leaving in combat, lastAttackerMap holds that player's last
 * attacker, and clearPlayer drops both entries.
 */
package net.mcreator.combatlog;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class CombatLogTracker {
	public static final Map<UUID, Integer> combatLoggedPlayers = new ConcurrentHashMap<>();
	public static final Map<UUID, UUID> lastAttackerMap = new ConcurrentHashMap<>();

	public static boolean hasCombatLogged(UUID playerUUID) {
		return combatLoggedPlayers.containsKey(playerUUID);
	}

	public static UUID getLastAttacker(UUID playerUUID) {
		return lastAttackerMap.get(playerUUID);
	}

	public static void clearPlayer(UUID playerUUID) {
		combatLoggedPlayers.remove(playerUUID);
		lastAttackerMap.remove(playerUUID);
	}

	public static void recordCombatLog(UUID playerUUID, int remainingTimer, UUID attackerUUID) {
		combatLoggedPlayers.put(playerUUID, remainingTimer);
		// A null attacker leaves any earlier lastAttackerMap entry for this player in place.
		if (attackerUUID != null) {
			lastAttackerMap.put(playerUUID, attackerUUID);
		}
	}
}
