/*
 * Forwards Forge events to the procedure classes: every hurt event passes the damage source's
 * entity and the victim to OnEntityAttackedProcedure, and player ticks go to
 * OnPlayerTickProcedure. Login, logout and respawn reach their procedures only for ServerPlayer
 * entities. All handlers are static and registered through @Mod.EventBusSubscriber.
 */
package net.mcreator.combatlog;

import net.mcreator.combatlog.procedures.OnEntityAttackedProcedure;
import net.mcreator.combatlog.procedures.OnPlayerLoginProcedure;
import net.mcreator.combatlog.procedures.OnPlayerLogoutProcedure;
import net.mcreator.combatlog.procedures.OnPlayerTickProcedure;
import net.mcreator.combatlog.procedures.OnRespawnProcedure;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class EventHandler {
    @SubscribeEvent
    public static void onLivingHurt(LivingHurtEvent event) {
        Entity target = event.getEntity();
        // The source is forwarded without a null or type check, and the target may be any living
        // entity, so the procedure has to handle non-player cases itself.
        Entity source = event.getSource().m_7639_();
        OnEntityAttackedProcedure.execute(source, target);
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Only the END phase is handled, so the procedure runs once per player tick rather than
        // twice.
        if (event.phase == TickEvent.Phase.END) {
            OnPlayerTickProcedure.execute(event.player);
        }
    }

    @SubscribeEvent
    public static void onPlayerLoggedOut(PlayerEvent.PlayerLoggedOutEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            OnPlayerLogoutProcedure.execute(player);
        }
    }

    @SubscribeEvent
    public static void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            OnPlayerLoginProcedure.execute(player);
        }
    }

    @SubscribeEvent
    public static void onPlayerRespawn(PlayerEvent.PlayerRespawnEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            OnRespawnProcedure.execute(player);
        }
    }
}
