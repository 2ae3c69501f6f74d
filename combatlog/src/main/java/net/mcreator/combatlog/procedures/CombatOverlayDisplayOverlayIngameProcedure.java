/*
 * Returns the State flag stored in an entity's player-variables capability.
 */
package net.mcreator.combatlog.procedures;

import net.mcreator.combatlog.network.CombatLogModVariables;
import net.minecraft.world.entity.Entity;

public class CombatOverlayDisplayOverlayIngameProcedure {

	public static boolean execute(Entity entity) {
		// A null entity yields false.
		if (entity == null)
			return false;
		// An entity without the capability falls back to a new PlayerVariables instance's default
		// State.
		return (entity
				.getCapability(CombatLogModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new CombatLogModVariables.PlayerVariables())).State;
	}
}
