// Stand-in for the Bukkit server API's PluginManager: that API is not served here.
package org.bukkit.plugin;

import org.bukkit.event.Listener;

public interface PluginManager {
	void registerEvents(Listener listener, Plugin plugin);
}
