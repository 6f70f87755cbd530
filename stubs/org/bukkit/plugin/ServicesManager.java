// Stand-in for the Bukkit server API's ServicesManager: that API is not served here.
package org.bukkit.plugin;

public interface ServicesManager {
	<T> RegisteredServiceProvider<T> getRegistration(Class<T> service);
}
