// Stand-in for Bukkit.
package org.bukkit.loot;

public enum LootTables {
	SHULKER;

	public Object getLootTable() {
		// Returns a path string, not a LootTable as Bukkit does.
		return "entities/" + name().toLowerCase();
	}
}
