/*
 * Spawns a placeholder at a location. The placeholder is a frozen, non-colliding, lootless shulker
 * in the configured colour, with a small invisible armor stand 0.25 blocks above it whose visible
 * name is the countdown label. Both entities are wrapped in a RegeneratingShulker, its timer is
 * started, and it is added to the shared list that the death listener uses to recognise
 * placeholders.
 */
package me.sollarex.shulkerrefresh.factories;

import java.util.List;

import me.sollarex.shulkerrefresh.entity.RegeneratingShulker;
import me.sollarex.shulkerrefresh.main.ShulkerRefresh;

import org.bukkit.DyeColor;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Shulker;

public class RegeneratingShulkerEntityFactory {

	public void create(Location l) {
		// get world
		World w = l.getWorld();

		// spawn shulker
		Shulker regenerableShulker = (Shulker) w.spawnEntity(l, EntityType.SHULKER);
		regenerableShulker.setAI(false);
		regenerableShulker.setGravity(false);
		// A null loot table means killing the placeholder drops no shulker loot; generateShulker
		// later restores the vanilla table.
		regenerableShulker.setLootTable(null);
		regenerableShulker.setColor(
				DyeColor.valueOf(ShulkerRefresh.getInstance().getConfig().getString("shulker-color")));
		regenerableShulker.setCollidable(false);
		// Persistent, so the server does not despawn the placeholder while it waits.
		regenerableShulker.setPersistent(true);

		// spawn armorstand
		double shulkerY = l.getY();
		double armorstandY = shulkerY + 0.25;
		Location armorStandLocation = new Location(w, l.getX(), armorstandY, l.getZ());
		ArmorStand armorStand = (ArmorStand) w.spawnEntity(armorStandLocation, EntityType.ARMOR_STAND);
		armorStand.setGravity(false);
		armorStand.setBasePlate(false);
		armorStand.setInvisible(true);
		// This fixed text only shows until the first timer tick replaces it with the configured
		// name.
		armorStand.setCustomName("Shulker regenerates in 10 minutes");
		armorStand.setCustomNameVisible(true);
		armorStand.setInvulnerable(true);
		armorStand.setCollidable(false);
		armorStand.setSmall(true);

		// pass entities to RegeneratingShulker
		RegeneratingShulker r = new RegeneratingShulker(armorStand, regenerableShulker);
		// start the regeneration timer
		r.timer();
		// The shared list is edited in place and then written back through the setter.
		List<RegeneratingShulker> shulkers = ShulkerRefresh.getShulkers();
		shulkers.add(r);
		ShulkerRefresh.setShulkers(shulkers);
	}

}
