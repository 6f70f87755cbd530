// Stand-in for the Bukkit server API's FileConfigurationOptions: that API is not served here.
package org.bukkit.configuration.file;

public class FileConfigurationOptions {
	boolean copyDefaults;
	
	public FileConfigurationOptions copyDefaults(boolean value) {
		copyDefaults = value;
		return this;
	}
}
