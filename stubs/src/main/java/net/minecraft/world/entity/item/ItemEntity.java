// Stand-in for Minecraft, written from the mod's calls.
package net.minecraft.world.entity.item;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;

public class ItemEntity extends Entity {
	private final ItemStack stack;

	public ItemEntity(ServerLevel level, double x, double y, double z, ItemStack stack) {
		super(level, "item");
		this.position = new Vec3(x, y, z);
		this.stack = stack;
	}

	/** Nothing in the stand-in picks items up, so there is no delay to set. */
	public void m_32060_() {
	}

	@Override
	public String toString() {
		return stack + " at " + position;
	}
}
