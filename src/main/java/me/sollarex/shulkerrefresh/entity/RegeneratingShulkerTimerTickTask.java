/*
 * Repeating task that counts down a regenerating shulker's hologram label. When the count runs
 * out, it restores the shulker, removes it from the plugin's shared list and cancels itself. The
 * starting count is one above the first number shown.
 */
package me.sollarex.shulkerrefresh.entity;

import java.util.List;

import me.sollarex.shulkerrefresh.main.ShulkerRefresh;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.scheduler.BukkitRunnable;

public class RegeneratingShulkerTimerTickTask extends BukkitRunnable {

	private RegeneratingShulker regen;
	private int counter;

	public RegeneratingShulkerTimerTickTask(RegeneratingShulker regen, int counter) {
		this.regen = regen;
		this.counter = counter;
	}

	@Override
	public void run() {
		// Trace from 3: the first run shows 2, the second shows 1, and the third finds 1 < 2 and
		// regenerates.
		if (counter < 2) {
			// restore the shulker and remove the armorstand
			regen.generateShulker();
			// remove shulker from list
			List<RegeneratingShulker> shulkers = ShulkerRefresh.getShulkers();
			shulkers.remove(regen);
			// The list is edited in place and then stored back through the setter.
			ShulkerRefresh.setShulkers(shulkers);
			this.cancel();
		} else {
			// decrement
			counter = counter - 1;
			// change the name
			String configstring = ShulkerRefresh.getInstance().getConfig().getString("shulker-name");
			String customname = ChatColor.translateAlternateColorCodes('&', configstring);
			// Each "{ITERATION}" in the configured name is replaced with the remaining count.
			regen.getHologram().setCustomName(customname.replace("{ITERATION}", Integer.toString(counter)));
		}
	}

}
