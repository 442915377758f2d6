// Stand-in for Bukkit.
package org.bukkit.entity;

public enum EntityType {
	SHULKER, ARMOR_STAND, ITEM
}
