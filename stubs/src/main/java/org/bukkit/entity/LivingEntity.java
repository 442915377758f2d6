// Stand-in for Bukkit.
package org.bukkit.entity;

import org.bukkit.Location;

public class LivingEntity extends Entity {

	private Player killer;

	public LivingEntity(int id, EntityType type, Location location) {
		super(id, type, location);
	}

	public Player getKiller() {
		return killer;
	}

	public void setKiller(Player killer) {
		this.killer = killer;
	}

	public void setHealth(double health) {
		// Zero or less only removes the entity; Bukkit kills it, with death event and drops.
		if (health <= 0) {
			remove();
		}
	}

	public boolean hasAI() {
		return !Boolean.FALSE.equals(state.get("AI"));
	}

	public void setAI(boolean ai) {
		state.put("AI", ai);
	}

	public boolean isInvisible() {
		return Boolean.TRUE.equals(state.get("invisible"));
	}

	public void setInvisible(boolean invisible) {
		state.put("invisible", invisible);
	}

	public void setCollidable(boolean collidable) {
		state.put("collidable", collidable);
	}

	public void setAbsorptionAmount(double amount) {
		state.put("absorption", amount);
	}

	public void setArrowsInBody(int count) {
		state.put("arrowsInBody", count);
	}
}
