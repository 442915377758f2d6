// Stand-in for Bukkit.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.entity.Shulker;
import org.bukkit.inventory.ItemStack;

public class World {

	private final List<Entity> entities = new ArrayList<>();
	private int nextId = 1;

	public Entity spawnEntity(Location location, EntityType type) {
		return add(switch (type) {
			case SHULKER -> new Shulker(nextId++, location.clone());
			case ARMOR_STAND -> new ArmorStand(nextId++, location.clone());
			default -> throw new IllegalArgumentException("Cannot spawn " + type);
		});
	}

	public Item dropItem(Location location, ItemStack stack) {
		return add(new Item(nextId++, location.clone(), stack));
	}

	private <T extends Entity> T add(T entity) {
		entities.add(entity);
		return entity;
	}

	public List<Entity> getNearbyEntities(Location location, double x, double y, double z) {
		// Checks only each entity's location point against the box; Bukkit checks entity bounding
		// boxes.
		return entities.stream().filter(entity -> Math.abs(entity.getLocation().getX() - location.getX()) <= x
				&& Math.abs(entity.getLocation().getY() - location.getY()) <= y
				&& Math.abs(entity.getLocation().getZ() - location.getZ()) <= z).toList();
	}

	public List<Entity> getEntities() {
		return entities;
	}
}
