// Stand-in for Minecraft, written from the mod's calls.
package net.minecraft.world.item;

public class ItemStack {
	public static final ItemStack f_41583_ = new ItemStack("air", 0);
	private final String item;
	private final int count;

	public ItemStack(String item, int count) {
		this.item = item;
		this.count = count;
	}

	/**
	 * Only the count decides here, while Minecraft also treats air as empty.
	 */
	public boolean m_41619_() {
		return count <= 0;
	}

	public ItemStack m_41777_() {
		return new ItemStack(item, count);
	}

	@Override
	public String toString() {
		return item + " x" + count;
	}
}
