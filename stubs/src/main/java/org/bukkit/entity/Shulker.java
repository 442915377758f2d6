// Stand-in for Bukkit.
package org.bukkit.entity;

import org.bukkit.DyeColor;
import org.bukkit.Location;
import org.bukkit.loot.LootTables;

public class Shulker extends LivingEntity {

	public Shulker(int id, Location location) {
		super(id, EntityType.SHULKER, location);
		setLootTable(LootTables.SHULKER.getLootTable());
	}

	public DyeColor getColor() {
		return (DyeColor) state.get("color");
	}

	public void setColor(DyeColor color) {
		state.put("color", color);
	}

	/**
	 * Typed Object here; Bukkit's Lootable uses LootTable.
	 */
	public Object getLootTable() {
		return state.get("lootTable");
	}

	public void setLootTable(Object lootTable) {
		state.put("lootTable", lootTable);
	}
}
