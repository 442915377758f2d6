// Stand-in for Bukkit.
package org.bukkit.entity;

import org.bukkit.Location;

public class ArmorStand extends LivingEntity {

	public ArmorStand(int id, Location location) {
		super(id, EntityType.ARMOR_STAND, location);
	}

	public boolean isSmall() {
		return Boolean.TRUE.equals(state.get("small"));
	}

	public void setSmall(boolean small) {
		state.put("small", small);
	}

	/**
	 * Only stores the flag; Bukkit's ArmorStand also offers hasBasePlate.
	 */
	public void setBasePlate(boolean basePlate) {
		state.put("basePlate", basePlate);
	}
}
