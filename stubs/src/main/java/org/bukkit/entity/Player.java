// Stand-in for Bukkit.
package org.bukkit.entity;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

public class Player extends CommandSender {

	private final Map<String, Boolean> permissions = new HashMap<>();
	private final PlayerInventory inventory = new PlayerInventory();
	private final boolean op;
	private final Location location;
	private final Map<String, String> permissionDefaults;

	public Player(String name, boolean op, Location location, Map<String, String> permissionDefaults) {
		super(name);
		this.op = op;
		this.location = location;
		this.permissionDefaults = permissionDefaults;
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public Location getLocation() {
		return location.clone();
	}

	public void setPermission(String permission, boolean value) {
		permissions.put(permission, value);
	}

	@Override
	public boolean hasPermission(String permission) {
		Boolean set = permissions.get(permission);
		if (set != null) {
			return set;
		}
		// Reads only true, false and not op, all else counting as op; Bukkit also accepts forms
		// such as notop and !op.
		return switch (permissionDefaults.getOrDefault(permission, "op")) {
			case "true" -> true;
			case "false" -> false;
			case "not op" -> !op;
			default -> op;
		};
	}

	@Override
	protected String prefix() {
		return "[" + getName() + "] ";
	}
}
