// Stand-in for the Bukkit server API's Listener: that API is not served here.
package org.bukkit.event;

public interface Listener {
}
