// Stand-in for the Bukkit server API's JavaPlugin: that API is not served here.
// The stand-in server sets itself as the one loading before it creates the plug-in.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;

import standin.StandInServer;

public abstract class JavaPlugin implements Plugin {
	private final StandInServer server = StandInServer.loading;
	private final File configFile = new File(server.dataFolder, "config.yml");
	private FileConfiguration config;
	
	public void onEnable() {
	}
	
	public void onDisable() {
	}
	
	// Loaded once from config.yml, empty when the file is absent
	public FileConfiguration getConfig() {
		if (config == null) {
			config = new FileConfiguration();
			try {
				if (configFile.exists()) {
					config.load(configFile);
				}
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
		return config;
	}
	
	public void saveConfig() {
		try {
			server.dataFolder.mkdirs();
			getConfig().save(configFile);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
	
	public PluginCommand getCommand(String name) {
		return server.commands.get(name);
	}
	
	public Server getServer() {
		return server;
	}
}
