/*
 * Provides a static execute method with an empty body, so calls do nothing.
 */
package net.mcreator.combatlog.procedures;

public class CombatLoggerTimerProcedure {

    public static void execute() {
    }
}
