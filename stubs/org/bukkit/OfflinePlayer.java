// Stand-in for the Bukkit server API's OfflinePlayer: that API is not served here.
package org.bukkit;

public interface OfflinePlayer {
	boolean isOnline();
}
