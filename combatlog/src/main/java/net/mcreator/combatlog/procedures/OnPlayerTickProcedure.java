/*
 * Counts each player's combat timer down by one per call while the in_combat flag is set, showing
 * the remaining seconds, stopping elytra flight and mirroring the timer into the combat-log
 * tracker for combat-logged players. Once the timer is at zero on a later call, the player leaves
 * combat. A null config turns every optional feature on.
 */
package net.mcreator.combatlog.procedures;

import net.mcreator.combatlog.CombatLogTracker;
import net.mcreator.combatlog.Config;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class OnPlayerTickProcedure {

    public static void execute(Entity entity) {
        if (entity == null) {
            return;
        }

        if (entity instanceof Player player) {
            Config config = Config.getInstance();

            // Handle combat timer
            if (player.getPersistentData().m_128471_("in_combat")) {
                int timer = player.getPersistentData().m_128451_("combat_timer");
                // A timer at or below zero skips the countdown and ends combat on this call.
                if (timer > 0) {
                    timer--;
                    player.getPersistentData().m_128405_("combat_timer", timer);

                    // Show combat timer in action bar, updated every second
                    if (timer % 20 == 0 && (config == null || config.isShowActionBarMessages())) {
                        // Example: from 300, the first display is at 280 showing 14s, and the last
                        // is at 0 showing 0s.
                        int seconds = timer / 20;
                        player.m_5661_(
                                Component.m_237113_("Combat: " + seconds + "s").m_130940_(ChatFormatting.RED), true);
                    }

                    // Elytra prevention
                    if (config == null || config.isPreventElytra()) {
                        if (player.m_21255_()) {
                            player.m_36321_();
                        }
                    }

                    // Update the combat logged players tracker if player is combat logged
                    if (player instanceof ServerPlayer serverPlayer
                            && serverPlayer.getPersistentData().m_128471_("combat_logged")) {
                        // Overwrites the stored value every tick so the tracker holds the current
                        // remaining ticks.
                        CombatLogTracker.combatLoggedPlayers.put(serverPlayer.m_20148_(), timer);
                    }
                } else {
                    // With the flag cleared, later calls skip this block, so the message below is
                    // sent once.
                    player.getPersistentData().m_128379_("in_combat", false);
                    // Remove from combat logged tracker when out of combat
                    if (player instanceof ServerPlayer) {
                        CombatLogTracker.combatLoggedPlayers.remove(player.m_20148_());
                    }
                    if (config == null || config.isShowActionBarMessages()) {
                        player.m_213846_(
                                Component.m_237113_("You are no longer in combat.").m_130940_(ChatFormatting.GREEN));
                    }
                }
            }
        }
    }
}
