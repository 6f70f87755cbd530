// Stand-in for the Bukkit server API's Server: that API is not served here.
package org.bukkit;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;

public interface Server {
	PluginManager getPluginManager();
	ServicesManager getServicesManager();
	Player getPlayer(String name);
	OfflinePlayer getOfflinePlayer(String name);
}
