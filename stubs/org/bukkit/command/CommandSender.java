// Stand-in for the Bukkit server API's CommandSender: that API is not served here.
package org.bukkit.command;

public interface CommandSender {
	void sendMessage(String message);
}
