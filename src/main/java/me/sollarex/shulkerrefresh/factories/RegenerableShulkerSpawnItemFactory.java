/*
 * Builds shell items from the plugin config: material, colour-translated name and lore, and an
 * optional glow. Each item also gets a persistent byte tag, which the use listener checks to
 * recognise a shell. createAmount builds one item through create() and then sets its stack size.
 * The config values are read on every create() call, through the reference taken when the factory
 * is constructed.
 */
package me.sollarex.shulkerrefresh.factories;

import java.util.ArrayList;
import java.util.List;

import me.sollarex.shulkerrefresh.main.ShulkerRefresh;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.configuration.Configuration;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataContainer;
import org.bukkit.persistence.PersistentDataType;

public class RegenerableShulkerSpawnItemFactory {
	
	private Configuration config = ShulkerRefresh.getInstance().getConfig();
	
	public RegenerableShulkerSpawnItemFactory() {}
	
	public ItemStack createAmount(int amount) {
		ItemStack created = this.create();
		// The amount is passed on as given, with no range check here.
		created.setAmount(amount);
		return created;
	}
	
	public ItemStack create() {
		// Upper-casing lets "diamond" match DIAMOND; a name that is not a Material constant makes
		// valueOf throw.
		Material material = Material.valueOf(this.config.getString("item.material").toUpperCase());
		String name = ChatColor.translateAlternateColorCodes('&', this.config.getString("item.name"));
		// A missing lore key gives an empty list, so the item gets empty lore.
		List<String> lore = this.config.getStringList("item.lore");
		boolean glow = this.config.getBoolean("item.glow");
		
		ItemStack item = new ItemStack(material, 1);
		ItemMeta meta = item.getItemMeta();
		PersistentDataContainer container = meta.getPersistentDataContainer();
		NamespacedKey shellKey = new NamespacedKey(ShulkerRefresh.getInstance(), "shulkerrefresh-is_shell");
		// The use listener accepts an item only when this byte is exactly 1.
		container.set(shellKey, PersistentDataType.BYTE, (byte) 1);
		
		meta.setDisplayName(name);
		List<String> coloredLore = new ArrayList<String>();
		for (String addToLore: lore) {
			coloredLore.add(ChatColor.translateAlternateColorCodes('&', addToLore));
		}
		meta.setLore(coloredLore);
		
		if (glow) {
			//needed to make it glow
			meta.addEnchant(Enchantment.IMPALING, 1, true);
			// Hides the enchantment line, so only the glint shows.
			meta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
		}
		item.setItemMeta(meta);
		return item;
	}
	
}
