// Stand-in for Minecraft, written from the mod's calls.
package net.minecraft.world.entity;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.UUID;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;

/** Named, with a UUID made from its name, at 0 64 0 unless placed elsewhere. */
public class Entity implements ICapabilityProvider {
	private final ServerLevel level;
	private final String name;
	private final UUID uuid;
	private final CompoundTag persistentData = new CompoundTag();
	private final List<ICapabilityProvider> capabilities;
	protected Vec3 position = new Vec3(0, 64, 0);

	public Entity(ServerLevel level, String name) {
		this.level = level;
		this.name = name;
		// Minecraft gives a new entity a random UUID, but here two entities with the same name get
		// the same UUID.
		this.uuid = UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8));
		AttachCapabilitiesEvent<Entity> event = new AttachCapabilitiesEvent<>(this);
		MinecraftForge.EVENT_BUS.post(event);
		capabilities = event.getCapabilities();
	}

	@Override
	public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
		for (ICapabilityProvider provider : capabilities) {
			LazyOptional<T> found = provider.getCapability(cap, side);
			if (found.isPresent()) {
				return found;
			}
		}
		return LazyOptional.empty();
	}

	public CompoundTag getPersistentData() {
		return persistentData;
	}

	public UUID m_20148_() {
		return uuid;
	}

	public Component m_7755_() {
		// This always gives the literal name, while Minecraft gives a custom name if one is set,
		// else the type's name.
		return Component.m_237113_(name);
	}

	public Vec3 m_20182_() {
		return position;
	}

	public ServerLevel m_9236_() {
		return level;
	}

	public MinecraftServer m_20194_() {
		return level.m_7654_();
	}
}
