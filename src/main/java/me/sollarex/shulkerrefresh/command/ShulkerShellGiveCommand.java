/*
 * Handles the give command, which hands out shell items built by the item factory. It checks the
 * give permission first, then reads an optional count and an optional target name. When no name is
 * given, a player sender receives the shells, and a console sender gets the usage and offline
 * messages. Every reply text is read from the plugin config and colour-translated. give() puts the
 * stack into the inventory and drops anything that does not fit at the player's location.
 */
package me.sollarex.shulkerrefresh.command;

import me.sollarex.shulkerrefresh.factories.RegenerableShulkerSpawnItemFactory;
import me.sollarex.shulkerrefresh.main.ShulkerRefresh;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.Configuration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class ShulkerShellGiveCommand implements CommandExecutor {
	
	/**
	 * Taken when the executor is constructed, so ShulkerRefresh.getInstance() must already be set
	 * at that point.
	 */
	private Configuration config = ShulkerRefresh.getInstance().getConfig();
	private RegenerableShulkerSpawnItemFactory spawnItemFactory = new RegenerableShulkerSpawnItemFactory();

	/**
	 * A completely full inventory makes the stack drop at the player's feet, as does what does not fit.
	 */
	public void give(Player player, int amount) {
		ItemStack toGive = spawnItemFactory.createAmount(amount);
		if (player.getInventory().firstEmpty() == -1) {
			Location loc = player.getLocation();
			loc.getWorld().dropItem(loc, toGive);
		} else {
			// addItem returns a map of the stacks that did not fit, which is empty when everything
			// fit; each leftover is dropped at the player's current location.
			for (ItemStack left : player.getInventory().addItem(toGive).values()) {
				player.getLocation().getWorld().dropItem(player.getLocation(), left);
			}
		}
	}
	
	public String colorize(String message) {
		// Turns '&' codes into section-sign colour codes, e.g. "&aDone" becomes "Done" shown in
		// green.
		return ChatColor.translateAlternateColorCodes('&', message);
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		if (!sender.hasPermission("shulkerrefresh.give")) {
			sender.sendMessage(colorize(config.getString("command.no-permission")));
			return true;
		}
		
		int numberToGive = 1;
		Player giveTo = null;
		String playerName = null;
		
		// With no arguments one shell goes to the sender; returning false afterwards makes Bukkit
		// also show the command's registered usage.
		if (args.length == 0) { // no args specified
			if (sender instanceof Player) {
				give((Player) sender, numberToGive);
				sender.sendMessage(colorize(config.getString("command.success")));
				return true;
			} else {
				sender.sendMessage(colorize(config.getString("command.usage")));
				sender.sendMessage(colorize(config.getString("command.error-player-offline")));
				return false;
			}
		} else { // received args
			try { // try to parse number of shells to create
				// args[0] is the count, e.g. "/cmd 5 Name" gives five shells to Name, and text
				// such as "five" fails to parse.
				numberToGive = Integer.parseInt(args[0]);
			} catch (NumberFormatException exp) {
				sender.sendMessage(colorize(config.getString("command.usage")));
				sender.sendMessage(colorize(config.getString("command.error-bad-number")));
				return false;
			}
			try { // try to get player name
				// With only a count given, this index throws, and the catch treats that as "give
				// to the sender"; any arguments after args[1] are ignored.
				playerName = args[1];
				// Bukkit.getPlayer matches online players only, so null here means the name is not
				// online.
				giveTo = Bukkit.getPlayer(playerName);
				if (giveTo == null) {
					sender.sendMessage(colorize(config.getString("command.usage")));
					sender.sendMessage(colorize(config.getString("command.error-player-offline")));
					return false;
				}
			} catch (ArrayIndexOutOfBoundsException exp) { // No player name given
				if (sender instanceof Player) {
					give((Player) sender, numberToGive);
					sender.sendMessage(colorize(config.getString("command.success")));
					return true;
				} else {
					sender.sendMessage(colorize(config.getString("command.usage")));
					sender.sendMessage(colorize(config.getString("command.error-player-offline")));
					return false;
				}
			}
			give(giveTo, numberToGive);
			sender.sendMessage(colorize(config.getString("command.success")));
			return true;
		}
	}
}
