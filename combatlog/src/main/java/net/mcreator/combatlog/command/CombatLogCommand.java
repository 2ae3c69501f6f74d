/*
 * Registers an op-only /combatlog command. With no arguments it prints the current settings, and
 * the timer, preventelytra, killonrejoin and messages subcommands each take one argument and write
 * it to the shared Config through its setters. Each handler first checks for a player source, then
 * reads Config.getInstance and returns 0 if that is still null; otherwise it prints or changes
 * settings. Timer values are entered in seconds and stored in ticks, so showSettings and
 * setTimerDuration convert by a factor of 20.
 */
package net.mcreator.combatlog.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.BoolArgumentType;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.mcreator.combatlog.Config;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class CombatLogCommand {
    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        CommandDispatcher<CommandSourceStack> dispatcher = event.getDispatcher();

        // Sources below permission level 2 cannot see or run any part of this tree, and the bare
        // literal with no argument runs showSettings.
        LiteralArgumentBuilder<CommandSourceStack> combatLogCommand = Commands.m_82127_("combatlog")
                .requires(source -> source.m_6761_(2)) // Op level 2
                .executes(context -> showSettings(context))
                .then(Commands.m_82127_("timer")
                        .then(Commands.m_82129_("seconds", IntegerArgumentType.integer(5, 300))
                                .executes(context -> {
                                    // The argument type already rejects values outside 5 to 300,
                                    // so seconds is in range here and maps to 100 to 6000 ticks.
                                    int seconds = IntegerArgumentType.getInteger(context, "seconds");
                                    return setTimerDuration(context, seconds);
                                })))
                .then(Commands.m_82127_("preventelytra")
                        .then(Commands.m_82129_("enabled", BoolArgumentType.bool())
                                .executes(context -> {
                                    // bool() accepts only true or false; killonrejoin and messages
                                    // repeat this same literal-plus-argument shape.
                                    boolean enabled = BoolArgumentType.getBool(context, "enabled");
                                    return setPreventElytra(context, enabled);
                                })))
                .then(Commands.m_82127_("killonrejoin")
                        .then(Commands.m_82129_("enabled", BoolArgumentType.bool())
                                .executes(context -> {
                                    boolean enabled = BoolArgumentType.getBool(context, "enabled");
                                    return setKillOnRejoin(context, enabled);
                                })))
                .then(Commands.m_82127_("messages")
                        .then(Commands.m_82129_("enabled", BoolArgumentType.bool())
                                .executes(context -> {
                                    boolean enabled = BoolArgumentType.getBool(context, "enabled");
                                    return setShowMessages(context, enabled);
                                })));

        // The whole tree is built before this single register call, so every subcommand hangs
        // under the one combatlog literal.
        dispatcher.register(combatLogCommand);
    }

    private static int showSettings(CommandContext<CommandSourceStack> context) {
        CommandSourceStack source = context.getSource();
        // The player lookup runs only for its exception and its result is discarded, so a
        // non-player source goes straight to the catch block.
        try {
            // Throws if the source is not a player
            source.m_81375_();
            Config config = Config.getInstance();

            // Null until Config.get has run with a server level, which onServerStarted does;
            // returning 0 reports failure to the dispatcher.
            if (config == null) {
                source.m_81352_(Component.m_237113_("Config not initialized yet"));
                return 0;
            }

            source.m_81354_(Component.m_237113_("=== Combat Log Settings ==="), false);
            // Integer division of the stored ticks: 300 prints as 15, and a stored 310 would also
            // print as 15.
            source.m_81354_(Component.m_237113_("Combat Timer: " + (config.getCombatTimerDuration() / 20) + " seconds"), false);
            source.m_81354_(Component.m_237113_("Prevent Elytra: " + (config.isPreventElytra() ? "Enabled" : "Disabled")), false);
            source.m_81354_(Component.m_237113_("Kill On Rejoin: " + (config.isKillOnRejoin() ? "Enabled" : "Disabled")), false);
            source.m_81354_(Component.m_237113_("Show Messages: " + (config.isShowActionBarMessages() ? "Enabled" : "Disabled")), false);

        } catch (CommandSyntaxException e) {
            source.m_81352_(Component.m_237113_("This command must be run by a player."));
        }
        return 1;
    }

    /**
     * Receives the seconds value after it has been validated, not a tick count.
     */
    private static int setTimerDuration(CommandContext<CommandSourceStack> context, int seconds) {
        CommandSourceStack source = context.getSource();
        try {
            // Throws if the source is not a player
            source.m_81375_();
            Config config = Config.getInstance();

            if (config == null) {
                source.m_81352_(Component.m_237113_("Config not initialized yet"));
                return 0;
            }

            // Seconds become ticks before storing; e.g. 30 becomes 600, which showSettings divides
            // back to 30.
            config.setCombatTimerDuration(seconds * 20);
            source.m_81354_(Component.m_237113_("Combat timer duration set to " + seconds + " seconds."), true);

        } catch (CommandSyntaxException e) {
            source.m_81352_(Component.m_237113_("This command must be run by a player."));
        }
        return 1;
    }

    private static int setPreventElytra(CommandContext<CommandSourceStack> context, boolean enabled) {
        CommandSourceStack source = context.getSource();
        try {
            // Throws if the source is not a player
            source.m_81375_();
            Config config = Config.getInstance();

            if (config == null) {
                source.m_81352_(Component.m_237113_("Config not initialized yet"));
                return 0;
            }

            // Goes through the setter rather than the field, so m_77762_ is also called on the
            // Config.
            config.setPreventElytra(enabled);
            source.m_81354_(Component.m_237113_("Elytra prevention " + (enabled ? "enabled" : "disabled") + "."), true);

        } catch (CommandSyntaxException e) {
            source.m_81352_(Component.m_237113_("This command must be run by a player."));
        }
        return 1;
    }

    private static int setKillOnRejoin(CommandContext<CommandSourceStack> context, boolean enabled) {
        CommandSourceStack source = context.getSource();
        try {
            // Throws if the source is not a player
            source.m_81375_();
            Config config = Config.getInstance();

            if (config == null) {
                source.m_81352_(Component.m_237113_("Config not initialized yet"));
                return 0;
            }

            // Only the stored flag changes; nothing is applied to players already online here.
            config.setKillOnRejoin(enabled);
            source.m_81354_(Component.m_237113_("Kill on rejoin " + (enabled ? "enabled" : "disabled") + "."), true);

        } catch (CommandSyntaxException e) {
            source.m_81352_(Component.m_237113_("This command must be run by a player."));
        }
        return 1;
    }

    private static int setShowMessages(CommandContext<CommandSourceStack> context, boolean enabled) {
        CommandSourceStack source = context.getSource();
        try {
            // Throws if the source is not a player
            source.m_81375_();
            Config config = Config.getInstance();

            if (config == null) {
                source.m_81352_(Component.m_237113_("Config not initialized yet"));
                return 0;
            }

            // Changes the flag through its setter like the other handlers, then reports the new
            // state in lowercase text.
            config.setShowActionBarMessages(enabled);
            source.m_81354_(Component.m_237113_("Action bar messages " + (enabled ? "enabled" : "disabled") + "."), true);

        } catch (CommandSyntaxException e) {
            source.m_81352_(Component.m_237113_("This command must be run by a player."));
        }
        return 1;
    }
}
