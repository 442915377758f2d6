// Stand-in for Bukkit.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.inventory.ItemStack;

public class Item extends Entity {

	public Item(int id, Location location, ItemStack stack) {
		super(id, EntityType.ITEM, location);
		state.put("item", stack);
	}

	public ItemStack getItemStack() {
		return (ItemStack) state.get("item");
	}
}
