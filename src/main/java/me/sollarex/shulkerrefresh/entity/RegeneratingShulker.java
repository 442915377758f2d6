/*
 * Pairs a placeholder shulker with the armor stand hologram above it and drives its regeneration
 * countdown. timer() starts a repeating tick task that updates the hologram's label. When the
 * count runs out, the task calls generateShulker(), which removes the hologram and turns the
 * placeholder back into a normal shulker. It also tags the shulker as regenerable; the death
 * listener reads that tag to spawn a new placeholder once this shulker dies.
 */
package me.sollarex.shulkerrefresh.entity;

import me.sollarex.shulkerrefresh.main.ShulkerRefresh;

import org.bukkit.DyeColor;
import org.bukkit.NamespacedKey;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Shulker;
import org.bukkit.loot.LootTables;
import org.bukkit.persistence.PersistentDataContainer;
import org.bukkit.persistence.PersistentDataType;
import org.bukkit.scheduler.BukkitRunnable;

public class RegeneratingShulker {
	
	private ArmorStand hologram;
	private Shulker shulker;
	/**
	 * Reset by timer(), but the countdown itself is kept in the tick task's own counter.
	 */
	int counter = 10;
	
	public RegeneratingShulker(ArmorStand stand, Shulker sh) {
		this.shulker = sh;
		this.hologram = stand;
	}

	public ArmorStand getHologram() {
		return hologram;
	}

	public void setHologram(ArmorStand hologram) {
		this.hologram = hologram;
	}

	public Shulker getShulker() {
		return shulker;
	}

	public void setShulker(Shulker shulker) {
		this.shulker = shulker;
	}
	
	public void generateShulker() {
		// Setting health to zero kills the stand, which takes the countdown label away.
		this.hologram.setHealth(0);
		
		PersistentDataContainer container = this.shulker.getPersistentDataContainer();
		NamespacedKey key = new NamespacedKey(ShulkerRefresh.getInstance(), "shulkerrefresh-is_regenerable");
		// The death listener only spawns a new placeholder when this byte is exactly 1.
		container.set(key, PersistentDataType.BYTE, (byte) 1);
		
		this.shulker.setAbsorptionAmount(0);
		this.shulker.setAI(true);
		this.shulker.setArrowsInBody(0);
		this.shulker.setCollidable(true);
		// DyeColor.valueOf needs the exact enum name, e.g. "PURPLE"; an unknown or lowercase name
		// throws IllegalArgumentException.
		this.shulker.setColor(DyeColor.valueOf(ShulkerRefresh.getInstance().getConfig().getString("regenerated-shulker-color")));
		this.shulker.setCustomName("");
		this.shulker.setCustomNameVisible(false);
		this.shulker.setFireTicks(0);
		this.shulker.setGlowing(false);
		this.shulker.setGravity(true);
		this.shulker.setInvisible(false);
		this.shulker.setInvulnerable(false);
		// Restores the vanilla shulker loot table that the entity factory cleared on spawn.
		this.shulker.setLootTable(LootTables.SHULKER.getLootTable());
	
		
	}
	
	public void advanceTimer() {
		// One is added because the tick task stops once its count is below 2; e.g. 10 starts the
		// task at 11, so the label shows 10 down to 1 and the next run regenerates.
		int iterationNumber = ShulkerRefresh.getInstance().getConfig().getInt("functionality.regen-iteration-number") + 1;
		// Converts the configured value into ticks at 20 per second, e.g. 30 becomes 600 ticks
		// between label updates.
		long iterationTime = ShulkerRefresh.getInstance().getConfig().getLong("functionality.regen-iteration-time") * 20;
		BukkitRunnable tick = new RegeneratingShulkerTimerTickTask(this, iterationNumber);
		tick.runTaskTimer(ShulkerRefresh.getInstance(), 0, iterationTime);
	}
	
	public void timer() {
		counter = 10;
		advanceTimer();
	}
	
}
