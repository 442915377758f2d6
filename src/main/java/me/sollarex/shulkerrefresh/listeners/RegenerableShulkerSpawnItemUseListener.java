/*
 * Lets a player place a placeholder shulker by right-clicking the top face of a block while
 * holding a shell. The spawn point is the block position above the clicked block. spawn() rejects
 * the attempt if any entity is within 0.5 of that point, if the player lacks the permission, or if
 * the held item has no shell tag. Otherwise it removes one item from a matching stack and calls
 * the entity factory.
 */
package me.sollarex.shulkerrefresh.listeners;

import me.sollarex.shulkerrefresh.factories.RegeneratingShulkerEntityFactory;
import me.sollarex.shulkerrefresh.main.ShulkerRefresh;

import org.bukkit.Location;
import org.bukkit.NamespacedKey;
import org.bukkit.World;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataContainer;
import org.bukkit.persistence.PersistentDataType;

public class RegenerableShulkerSpawnItemUseListener implements Listener {
	
	private RegeneratingShulkerEntityFactory entityFactory = new RegeneratingShulkerEntityFactory();
	
	private boolean check(ItemStack stack) {
		// For an item with no meta, such as an empty hand, this is null, and the next line throws;
		// spawn's catch handles that.
		ItemMeta meta = stack.getItemMeta();
		PersistentDataContainer data = meta.getPersistentDataContainer();
		NamespacedKey shellKey = new NamespacedKey(ShulkerRefresh.getInstance(), "shulkerrefresh-is_shell");
		if (data.has(shellKey, PersistentDataType.BYTE)) {
			// The stored Byte is unboxed and compared against 1.
			if (data.get(shellKey, PersistentDataType.BYTE) == 1) {
				return true;
			}
			return false;
		}
		return false;
	}
	
	private void spawn(Player player, Location location, EquipmentSlot hand) {
		try {
			World world = location.getWorld();
			double rad = 0.5;
			// The point is the block's corner, so the box reaches 0.5 in each direction from that
			// corner.
			if (!world.getNearbyEntities(location, rad, rad, rad).isEmpty()) {
				return; // no spawn if one nearby
			}
			ItemStack held = player.getInventory().getItem(hand);
			if (player.hasPermission("shulkerrefresh.use-item")) {
				if (check(held)) {
					// Remove used item
					PlayerInventory inventory = player.getInventory();
					// Slots are scanned from index 0, and the first stack equal to the held one
					// loses one item. Equal means the same type, amount and meta.
					for (int i = 0; i < inventory.getSize(); i++) {
						ItemStack invItem = inventory.getItem(i);
						if (invItem != null) {
							if (invItem.equals(held)) {
								invItem.setAmount(invItem.getAmount() - 1);
								break;
							}
						}
					}
					// Spawn
					entityFactory.create(location);
				}
			}
		} catch (NullPointerException exp) {
			// Any NullPointerException along this path ends the attempt silently, with no item
			// used and nothing spawned.
			return;
		}
	}
	
	@EventHandler
	public void onUse(PlayerInteractEvent evt) {
		// cancel if it is a left click
		if (evt.getAction().toString().contains("LEFT_CLICK")) {
			return;
		}
		// hand that triggered the event
		EquipmentSlot hand = evt.getHand();
		Player player = evt.getPlayer();
		
		// Only continue if the item was used on top of a block
		if (evt.getBlockFace() != BlockFace.UP) {
			return;
		}
		// Location above the clicked block
		Location location = evt.getClickedBlock().getLocation().add(0, 1, 0);
		
		spawn(player, location, hand);
		
	}
	
}
