// Stand-in for Minecraft, written from the mod's calls.
package net.minecraft.world.entity.player;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public abstract class Player extends LivingEntity {
	private final Inventory inventory = new Inventory();

	protected Player(ServerLevel level, String name) {
		super(level, name);
	}

	public Inventory m_150109_() {
		return inventory;
	}

	public ItemStack m_21206_() {
		return inventory.f_35976_.get(0);
	}

	public void m_36321_() {
		fallFlying = false;
	}

	/** A chat message to this player. */
	public abstract void m_213846_(Component message);

	/** A message on the action bar, or in chat. */
	public abstract void m_5661_(Component message, boolean actionBar);
}
