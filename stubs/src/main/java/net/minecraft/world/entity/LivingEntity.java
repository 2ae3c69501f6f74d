// Stand-in for Minecraft, written from the mod's calls.
package net.minecraft.world.entity;

import net.minecraft.server.level.ServerLevel;

/** Also the stand-in's mob: any living thing that is no player. */
public class LivingEntity extends Entity {
	private float health = 20.0F;
	public LivingEntity lastHurtByMob;
	public boolean fallFlying;

	public LivingEntity(ServerLevel level, String name) {
		super(level, name);
	}

	public float m_21223_() {
		return health;
	}

	public void m_21153_(float health) {
		this.health = health;
	}

	public LivingEntity m_21188_() {
		return lastHurtByMob;
	}

	public boolean m_21255_() {
		return fallFlying;
	}
}
