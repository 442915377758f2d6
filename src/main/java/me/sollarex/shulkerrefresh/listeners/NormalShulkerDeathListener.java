/*
 * Reacts to entity deaths, acting only on shulkers. Deaths without a player killer can be ignored
 * through config. A shulker found in the shared placeholder list loses its hologram and its drops,
 * and nothing else happens. For other shulkers, a regenerable tag spawns a new placeholder at the
 * death spot. A percent roll may then drop one shell, which player killers need a permission for.
 */
package me.sollarex.shulkerrefresh.listeners;

import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

import me.sollarex.shulkerrefresh.entity.RegeneratingShulker;
import me.sollarex.shulkerrefresh.factories.RegenerableShulkerSpawnItemFactory;
import me.sollarex.shulkerrefresh.factories.RegeneratingShulkerEntityFactory;
import me.sollarex.shulkerrefresh.main.ShulkerRefresh;

import org.bukkit.Location;
import org.bukkit.NamespacedKey;
import org.bukkit.World;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.entity.Shulker;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.persistence.PersistentDataContainer;
import org.bukkit.persistence.PersistentDataType;

public class NormalShulkerDeathListener implements Listener {
	
	private RegenerableShulkerSpawnItemFactory itemFactory = new RegenerableShulkerSpawnItemFactory();
	private RegeneratingShulkerEntityFactory entityFactory = new RegeneratingShulkerEntityFactory();
	
	@EventHandler
	public void onDeath(EntityDeathEvent evt) {
		Player killer = evt.getEntity().getKiller();
		// This runs before the type check, so it applies to every entity death.
		if (killer == null && ShulkerRefresh.getInstance().getConfig().getBoolean("functionality.no-natural-death")) {
			return;
		}
		
		EntityType type = evt.getEntityType();
		if (type == EntityType.SHULKER) {
			Shulker shulker = (Shulker) evt.getEntity();
			
			List<RegeneratingShulker> shulkers = ShulkerRefresh.getShulkers();
			// Check if shulker is a RegeneratingShulker, clear drops
			for (RegeneratingShulker rshulker: shulkers) {
				// The loop stops at the first placeholder that matches this shulker.
				if (rshulker.getShulker().equals(shulker)) {
					rshulker.getHologram().setHealth(0);
					// Clearing the drops plus the early return means a placeholder drops no items,
					// spawns no new placeholder and gives no shell roll.
					evt.getDrops().clear();
					return;
				}
			}
			
			// Regenerating check
			PersistentDataContainer container = shulker.getPersistentDataContainer();
			NamespacedKey key = new NamespacedKey(ShulkerRefresh.getInstance(), "shulkerrefresh-is_regenerable");
			if (container.has(key, PersistentDataType.BYTE)) {
				byte b = container.get(key, PersistentDataType.BYTE);
				if (b == 1) {
					entityFactory.create(shulker.getLocation());
				}
			}
			
			// check permission to drop
			if (killer != null) {
				if (!killer.hasPermission("shulkerrefresh.item_drop")) {
					return;
				}
			}
			
			// roll for a shell drop
			int chance = ShulkerRefresh.getInstance().getConfig().getInt("item.drop-chance");
			// Clamps the configured chance into 0..100 before rolling.
			if (chance > 100) {
				chance = 100;
			}
			if (chance < 0) {
				chance = 0;
			}
			// nextInt(1, 101) picks 1..100 inclusive, so a chance of 25 succeeds for 25 of the 100
			// values, 0 never succeeds and 100 always does.
			int picked = ThreadLocalRandom.current().nextInt(1, 101);
			if (picked <= chance) {
				Location deathLocation = evt.getEntity().getLocation();
				World deathWorld = deathLocation.getWorld();
				deathWorld.dropItem(deathLocation, itemFactory.create());
			}
		}
	}
}
