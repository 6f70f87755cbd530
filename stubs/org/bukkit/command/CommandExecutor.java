// Stand-in for the Bukkit server API's CommandExecutor: that API is not served here.
package org.bukkit.command;

public interface CommandExecutor {
	boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
