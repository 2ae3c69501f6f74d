/*
 * Registers the mod with Forge under the id held in MODID.
 */
package net.mcreator.combatlog;

import net.minecraftforge.fml.common.Mod;

@Mod(CombatLogMod.MODID)
public class CombatLogMod {
	public static final String MODID = "combat_log";
}
