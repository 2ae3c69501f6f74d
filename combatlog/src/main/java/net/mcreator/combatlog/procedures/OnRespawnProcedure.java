/*
 * Wipes every combat flag, the stored attacker UUID and both tracker-map entries when a player
 * respawns, then sends a one-time reminder if logout marked the death as a combat log.
 */
package net.mcreator.combatlog.procedures;

import net.mcreator.combatlog.CombatLogTracker;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public class OnRespawnProcedure {

    public static void execute(ServerPlayer player) {
        if (player == null) {
            return;
        }

        // Reset all combat-related data on respawn
        player.getPersistentData().m_128379_("in_combat", false);
        player.getPersistentData().m_128405_("combat_timer", 0);
        player.getPersistentData().m_128379_("combat_logged", false);
        player.getPersistentData().m_128379_("needs_respawn", false);
        // An empty string makes the logout lookup skip this key and fall back to other attacker
        // sources.
        player.getPersistentData().m_128359_("last_attacker_uuid", "");

        // Remove from tracking maps
        CombatLogTracker.combatLoggedPlayers.remove(player.m_20148_());
        CombatLogTracker.lastAttackerMap.remove(player.m_20148_());

        // Send respawn message if they died from combat logging
        if (player.getPersistentData().m_128471_("died_from_combat_log")) {
            player.m_213846_(Component.m_237113_("Remember: Logging out during combat will result in death!")
                    .m_130940_(ChatFormatting.YELLOW));
            player.getPersistentData().m_128379_("died_from_combat_log", false);
        }
    }
}
