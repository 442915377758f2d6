// Stand-in for Bukkit.
package org.bukkit.enchantments;

public class Enchantment {

	public static final Enchantment IMPALING = new Enchantment();
}
