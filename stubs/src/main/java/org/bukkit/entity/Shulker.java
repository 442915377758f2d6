// Stand-in for Bukkit.
package org.bukkit.entity;

import org.bukkit.DyeColor;
import org.bukkit.Location;

public class Shulker extends LivingEntity {

	public Shulker(int id, Location location) {
		super(id, EntityType.SHULKER, location);
		state.put("lootTable", "entities/shulker");
	}

	public DyeColor getColor() {
		return (DyeColor) state.get("color");
	}

	public void setColor(DyeColor color) {
		state.put("color", color);
	}

	public Object getLootTable() {
		return state.get("lootTable");
	}

	public void setLootTable(Object lootTable) {
		state.put("lootTable", lootTable);
	}
}
