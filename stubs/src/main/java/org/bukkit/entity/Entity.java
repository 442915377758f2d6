// Stand-in for Bukkit.
package org.bukkit.entity;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.persistence.PersistentDataContainer;

public class Entity {

	/**
	 * Setters here only store values for getters and toString, with none of the effect in the
	 * world that Bukkit's have.
	 */
	protected final Map<String, Object> state = new LinkedHashMap<>();
	private final PersistentDataContainer data = new PersistentDataContainer();
	private final int id;
	private final EntityType type;
	private final Location location;

	public Entity(int id, EntityType type, Location location) {
		this.id = id;
		this.type = type;
		this.location = location;
	}

	public int getEntityId() {
		return id;
	}

	public EntityType getType() {
		return type;
	}

	public Location getLocation() {
		return location.clone();
	}

	public PersistentDataContainer getPersistentDataContainer() {
		return data;
	}

	public void remove() {
		location.getWorld().getEntities().remove(this);
	}

	public String getCustomName() {
		return (String) state.get("customName");
	}

	public void setCustomName(String name) {
		state.put("customName", name);
	}

	public void setCustomNameVisible(boolean visible) {
		state.put("customNameVisible", visible);
	}

	public void setGravity(boolean gravity) {
		state.put("gravity", gravity);
	}

	public void setInvulnerable(boolean invulnerable) {
		state.put("invulnerable", invulnerable);
	}

	public void setGlowing(boolean glowing) {
		state.put("glowing", glowing);
	}

	public void setFireTicks(int ticks) {
		state.put("fireTicks", ticks);
	}

	public void setPersistent(boolean persistent) {
		state.put("persistent", persistent);
	}

	@Override
	public String toString() {
		return id + " " + type + " " + location + " " + state + " " + data;
	}
}
