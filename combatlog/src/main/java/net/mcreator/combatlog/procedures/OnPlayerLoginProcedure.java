/*
 * Runs when a player joins: clears any combat-log tracking for their UUID with a notice, applies
 * the pending death flagged by the logout procedure, then always resets the combat flags so the
 * rejoined player starts out of combat.
 */
package net.mcreator.combatlog.procedures;

import java.util.UUID;

import net.mcreator.combatlog.CombatLogTracker;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public class OnPlayerLoginProcedure {

    public static void execute(ServerPlayer player) {
        if (player == null) {
            return;
        }

        UUID playerUUID = player.m_20148_();

        // Check if player was combat logged
        if (CombatLogTracker.combatLoggedPlayers.containsKey(playerUUID)) {
            player.m_213846_(
                    Component.m_237113_("You died from combat logging!").m_130940_(ChatFormatting.RED));

            // Remove from tracking
            CombatLogTracker.combatLoggedPlayers.remove(playerUUID);
            // The attacker entry is only cleared here, when the UUID was also in the combat-logged
            // map.
            CombatLogTracker.lastAttackerMap.remove(playerUUID);
        }

        // Check if player was marked for death after combat logging
        if (player.getPersistentData().m_128471_("needs_respawn")) {
            // Ensure they're dead
            if (player.m_21223_() > 0.0F) {
                player.m_21153_(0.0F);
            }
            // Clearing the flag makes the forced death and its message happen on one login only.
            player.getPersistentData().m_128379_("needs_respawn", false);
            player.m_213846_(
                    Component.m_237113_("You have been killed for combat logging.").m_130940_(ChatFormatting.DARK_RED));
        }

        // Always reset combat status on rejoin
        player.getPersistentData().m_128379_("in_combat", false);
        player.getPersistentData().m_128405_("combat_timer", 0);
        // combat_logged survives logout; if left set, the tick procedure would keep re-adding this
        // player to the tracker.
        player.getPersistentData().m_128379_("combat_logged", false);
    }
}
