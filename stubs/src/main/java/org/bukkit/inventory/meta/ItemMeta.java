// Stand-in for Bukkit.
package org.bukkit.inventory.meta;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.persistence.PersistentDataContainer;

// Name, lore, enchantments, flags and persistent data, all compared by equals.
public class ItemMeta {

	private final Map<Object, Object> state = new HashMap<>(Map.of("data", new PersistentDataContainer()));

	public String getDisplayName() {
		return (String) state.get("name");
	}

	public void setDisplayName(String name) {
		state.put("name", name);
	}

	@SuppressWarnings("unchecked")
	public List<String> getLore() {
		return (List<String>) state.get("lore");
	}

	public void setLore(List<String> lore) {
		state.put("lore", lore);
	}

	public boolean addEnchant(Enchantment enchantment, int level, boolean ignoreLevelRestriction) {
		// Ignores ignoreLevelRestriction and takes any level; Bukkit refuses levels outside the
		// enchantment's range unless that flag is true.
		return !Integer.valueOf(level).equals(state.put(enchantment, level));
	}

	public void addItemFlags(ItemFlag... flags) {
		for (ItemFlag flag : flags) {
			state.put(flag, true);
		}
	}

	public PersistentDataContainer getPersistentDataContainer() {
		return (PersistentDataContainer) state.get("data");
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof ItemMeta meta && state.equals(meta.state);
	}

	@Override
	public int hashCode() {
		return state.hashCode();
	}

	@Override
	public String toString() {
		return getDisplayName() + " " + getLore() + " " + getPersistentDataContainer();
	}
}
