// Stand-in for Bukkit.
package org.bukkit.command;

// A command that plugin.yml declares; when its executor returns false the sender gets the usage.
public class Command {

	private final String usage;
	private CommandExecutor executor;

	public Command(String usage) {
		this.usage = usage;
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	public boolean execute(CommandSender sender, String label, String[] args) {
		boolean success = executor.onCommand(sender, this, label, args);
		if (!success && !usage.isEmpty()) {
			sender.sendMessage(usage.replace("<command>", label));
		}
		return success;
	}
}
