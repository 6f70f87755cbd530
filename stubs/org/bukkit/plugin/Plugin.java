// Stand-in for the Bukkit server API's Plugin: that API is not served here.
package org.bukkit.plugin;

public interface Plugin {
}
