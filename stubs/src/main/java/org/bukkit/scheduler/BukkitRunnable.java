// Stand-in for Bukkit.
package org.bukkit.scheduler;

import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable {

	private boolean cancelled;
	private long wait;

	public void runTaskTimer(JavaPlugin plugin, long delay, long period) {
		wait = Math.max(1, delay);
		plugin.getServer().schedule(() -> {
			if (!cancelled && --wait == 0) {
				wait = Math.max(1, period);
				run();
			}
			return !cancelled;
		});
	}

	public void cancel() {
		// Bukkit throws here if the task was never scheduled.
		cancelled = true;
	}
}
