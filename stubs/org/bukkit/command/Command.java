// Stand-in for the Bukkit server API's Command: that API is not served here.
package org.bukkit.command;

public abstract class Command {
	public abstract boolean execute(CommandSender sender, String commandLabel, String[] args);
}
