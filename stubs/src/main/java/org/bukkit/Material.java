// Stand-in for Bukkit.
package org.bukkit;

public enum Material {
	SHULKER_SHELL, STONE
}
