// Stand-in for the Bukkit server API's PluginCommand: that API is not served here.
package org.bukkit.command;

public class PluginCommand extends Command {
	private CommandExecutor executor;
	
	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}
	
	public boolean execute(CommandSender sender, String commandLabel, String[] args) {
		return executor.onCommand(sender, this, commandLabel, args);
	}
}
