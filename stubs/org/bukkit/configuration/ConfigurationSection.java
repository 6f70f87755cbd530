// Stand-in for the Bukkit server API's ConfigurationSection: that API is not served here.
package org.bukkit.configuration;

import java.util.Set;

public interface ConfigurationSection {
	void set(String path, Object value);
	Set<String> getKeys(boolean deep);
	double getDouble(String path);
}
