// Stand-in for Bukkit.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

public class CommandSender {

	private final String name;
	private final List<String> messages = new ArrayList<>();

	public CommandSender(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public boolean hasPermission(String permission) {
		// Grants everything, even permissions defaulting to false, unlike Bukkit's console.
		return true;
	}

	public void sendMessage(String message) {
		messages.add(message);
		System.out.println(prefix() + message);
	}

	protected String prefix() {
		return "";
	}

	public List<String> getMessages() {
		return messages;
	}
}
