package net.mcreator.combatlog.procedures;

import net.mcreator.combatlog.Config;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class OnEntityAttackedProcedure {

    /**
     * Only player-versus-player hits start combat. Each hit restarts both players' timers, so
     * repeated hits keep extending the window.
     */
    public static void execute(Entity sourceEntity, Entity entity) {
        if (sourceEntity == null || entity == null) {
            return;
        }

        // Check if attacker is a player and entity is a player
        if (sourceEntity instanceof Player attackingPlayer && entity instanceof Player attackedPlayer) {
            // Store last attacker info for both players. Both store the other's UUID under the
            // same key, so whichever one logs out can name the other.
            if (entity instanceof ServerPlayer serverTarget && sourceEntity instanceof ServerPlayer serverAttacker) {
                // Store the UUID of the attacker in the target's persistent data
                serverTarget.getPersistentData().m_128359_("last_attacker_uuid", serverAttacker.m_20148_().toString());
                // Store the UUID of the target in the attacker's persistent data
                serverAttacker.getPersistentData().m_128359_("last_attacker_uuid", serverTarget.m_20148_().toString());
            }

            // Set combat status for attacked player
            setCombatStatus(attackedPlayer);

            // Set combat status for attacking player
            setCombatStatus(attackingPlayer);
        }
    }

    private static void setCombatStatus(Player player) {
        Config config = Config.getInstance();
        // This is read before in_combat is set, so the chat warning goes out only when a player
        // enters combat, not on every hit.
        boolean wasInCombat = player.getPersistentData().m_128471_("in_combat");
        int combatDuration = config != null ? config.getCombatTimerDuration() : 300;

        // Set combat for the configured duration (300 ticks when no config is loaded)
        player.getPersistentData().m_128379_("in_combat", true);
        player.getPersistentData().m_128405_("combat_timer", combatDuration);

        // Integer division at 20 ticks per second: 300 ticks shows 15 seconds, and 30 ticks would
        // show 1.
        int seconds = combatDuration / 20;
        // Notify player of combat status change
        if (!wasInCombat) {
            player.m_213846_(
                    Component.m_237113_("You are now in combat! Don't log out for " + seconds + " seconds.")
                            .m_130940_(ChatFormatting.RED));
        }
    }
}
