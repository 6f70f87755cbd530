// Stand-in for the Bukkit server API's Player: that API is not served here.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;

public interface Player extends OfflinePlayer, CommandSender {
	UUID getUniqueId();
	String getName();
	boolean hasPermission(String name);
}
