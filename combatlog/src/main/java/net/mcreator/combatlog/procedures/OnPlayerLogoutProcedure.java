package net.mcreator.combatlog.procedures;

import java.util.UUID;

import net.mcreator.combatlog.CombatLogTracker;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;

public class OnPlayerLogoutProcedure {

    /**
     * Order matters here. The attacker is looked up and the items are dropped before health is set
     * to zero and the combat keys are reset.
     */
    public static void execute(ServerPlayer player) {
        if (player == null) {
            return;
        }

        // Check if player was in combat
        if (player.getPersistentData().m_128471_("in_combat")) {
            // Get the player who last attacked them
            ServerPlayer lastAttacker = getLastAttacker(player);

            // Mark this player as combat logged
            player.getPersistentData().m_128379_("combat_logged", true);

            // Save the remaining combat timer
            int timer = player.getPersistentData().m_128451_("combat_timer");
            // The remaining ticks are stored by UUID. Login only checks whether the key is
            // present, not the value.
            CombatLogTracker.combatLoggedPlayers.put(player.m_20148_(), timer);

            // Drop all items at player's location
            dropAllItems(player);

            // Create death message with attacker info
            Component deathMessage;
            // This is non-null only if the attacker is online at logout. Otherwise the message
            // names no killer and lastAttackerMap is not updated.
            if (lastAttacker != null) {
                deathMessage = Component.m_237113_(player.m_7755_().getString() + " was slain by "
                        + lastAttacker.m_7755_().getString() + " (Combat Log)").m_130940_(ChatFormatting.RED);

                // Update last attacker tracking
                CombatLogTracker.lastAttackerMap.put(player.m_20148_(), lastAttacker.m_20148_());
            } else {
                deathMessage = Component.m_237113_(player.m_7755_().getString() + " died from combat logging")
                        .m_130940_(ChatFormatting.RED);
            }

            // Broadcast death message to all players
            player.m_20194_().m_6846_().m_240416_(deathMessage, false);

            // Actually kill the player right away
            player.m_21153_(0.0F);

            // Reset combat status
            player.getPersistentData().m_128379_("in_combat", false);
            player.getPersistentData().m_128405_("combat_timer", 0);

            // Mark that this player needs to respawn
            player.getPersistentData().m_128379_("needs_respawn", true);
            player.getPersistentData().m_128379_("died_from_combat_log", true);
        }
    }

    /**
     * Each non-empty stack is copied into an item entity at the player's position. Its slot is
     * then emptied so the items are not kept as well.
     */
    private static void dropAllItems(ServerPlayer player) {
        Vec3 playerPos = player.m_20182_();

        // Drop every slot of the inventory container
        for (int i = 0; i < player.m_150109_().m_6643_(); i++) {
            ItemStack stack = player.m_150109_().m_8020_(i);
            if (!stack.m_41619_()) {
                ItemEntity itemEntity = new ItemEntity(player.m_9236_(), playerPos.f_82479_, playerPos.f_82480_,
                        playerPos.f_82481_, stack.m_41777_());
                itemEntity.m_32060_();
                player.m_9236_().m_7967_(itemEntity);
                player.m_150109_().m_6836_(i, ItemStack.f_41583_);
            }
        }

        // Drop armor items
        for (int i = 0; i < player.m_150109_().f_35975_.size(); i++) {
            // Armor slots are a separate list from the container loop above.
            ItemStack stack = player.m_150109_().f_35975_.get(i);
            if (!stack.m_41619_()) {
                ItemEntity itemEntity = new ItemEntity(player.m_9236_(), playerPos.f_82479_, playerPos.f_82480_,
                        playerPos.f_82481_, stack.m_41777_());
                itemEntity.m_32060_();
                player.m_9236_().m_7967_(itemEntity);
                player.m_150109_().f_35975_.set(i, ItemStack.f_41583_);
            }
        }

        // Drop offhand items
        ItemStack offhandStack = player.m_21206_();
        if (!offhandStack.m_41619_()) {
            ItemEntity itemEntity = new ItemEntity(player.m_9236_(), playerPos.f_82479_, playerPos.f_82480_,
                    playerPos.f_82481_, offhandStack.m_41777_());
            itemEntity.m_32060_();
            player.m_9236_().m_7967_(itemEntity);
            player.m_150109_().f_35976_.set(0, ItemStack.f_41583_);
        }
    }

    /**
     * The stored UUID is preferred, but it returns a player only while that player is online. An
     * empty or malformed value falls through to the fallback.
     */
    private static ServerPlayer getLastAttacker(ServerPlayer player) {
        // Check persistent data for last attacker
        if (player.getPersistentData().m_128441_("last_attacker_uuid")) {
            String attackerUUID = player.getPersistentData().m_128461_("last_attacker_uuid");
            if (attackerUUID != null && !attackerUUID.isEmpty()) {
                try {
                    // UUID.fromString throws IllegalArgumentException on a malformed string, which
                    // the catch below absorbs.
                    UUID uuid = UUID.fromString(attackerUUID);
                    // Try to find the attacker player if they're online
                    for (ServerPlayer serverPlayer : player.m_20194_().m_6846_().m_11314_()) {
                        if (serverPlayer.m_20148_().equals(uuid)) {
                            return serverPlayer;
                        }
                    }
                } catch (IllegalArgumentException e) {
                    // Invalid UUID, ignore
                }
            }
        }

        // Fallback to last hurt attacker (might not be a player)
        if (player.m_21188_() instanceof ServerPlayer serverPlayer) {
            return serverPlayer;
        }

        // Returns null when neither source yields an online ServerPlayer.
        return null;
    }
}
