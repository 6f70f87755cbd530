/*
 * Starts the economy plugin: on enable it adds config defaults and an empty accounts section,
 * saves them, then registers the two commands, three join listeners and the static account store
 * before reading stored balances. Balances live in MeepAPI's static map. Every command and
 * listener reads the same plugin config through the instance passed to it.
 */
package net.braveto.meep;

import java.util.logging.Logger;

import net.braveto.meep.commands.Balance;
import net.braveto.meep.commands.Pay;
import net.braveto.meep.events.JoinAccount;
import net.braveto.meep.events.JoinEdit;
import net.braveto.meep.events.JoinVersion;
import net.braveto.meep.resources.MeepAPI;
import net.milkbowl.vault.economy.Economy;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

public class Meep extends JavaPlugin {
	
	Logger log = Logger.getLogger("Minecraft");
	FileConfiguration config = getConfig();
	public static Economy economy = null;
	
	public void onEnable() {
		
		// Creates Configurations
		config.addDefault("prefix", "&6&lMeep:&r ");
		config.addDefault("currency", "$");
		config.addDefault("amount", 0.00);
		config.addDefault("first-load", true);
		config.addDefault("vault-mode", false);
		
		// Makes sure the accounts section exists, so MeepAPI can call set and getKeys on it
		// without getting a null section.
		if (config.getConfigurationSection("accounts") == null) {
			config.createSection("accounts");
		}
		
		// With copyDefaults on, the saveConfig below writes any missing default keys into the file
		// and keeps values already there.
		config.options().copyDefaults(true);
		
		saveConfig();
		
		// Registers Commands, Events and the API
		commands();
		events();
		// This must run before MeepAPI.load, because load and every balance change go through the
		// static plugin reference that this constructor sets.
		resources();
		
		// Load Economy
		setupEconomy();
		
		// Stored balances are read only after some player has joined once (JoinEdit clears
		// first-load) and while vault-mode is off. Otherwise the in-memory map starts empty, and
		// JoinAccount gives each joining player the default amount.
		if (!config.getBoolean("first-load") && !config.getBoolean("vault-mode")) {
			MeepAPI.load();
		}
		
		// Load Message
		loadMessage();
		
	}
	
	public void onDisable() {
		log.info("[Meep] Unloaded...");
	}
	
	private void commands() {
		getCommand("balance").setExecutor(new Balance(this));
		getCommand("pay").setExecutor(new Pay(this));
	}
	
	private void events() {
		getServer().getPluginManager().registerEvents(new JoinVersion(this), this);
		getServer().getPluginManager().registerEvents(new JoinEdit(this), this);
		getServer().getPluginManager().registerEvents(new JoinAccount(this), this);

	}
	
	private void resources() {
		new MeepAPI(this);
	}
	
	private void loadMessage() {
		log.info("------------------------");
		log.info("___  ___                ");
		log.info("|  \\/  |                ");
		log.info("| .  . | ___  ___ _ __  ");
		log.info("| |\\/| |/ _ \\/ _ \\ '_ \\ ");
		log.info("| |  | |  __/  __/ |_) |");
		log.info("\\_|  |_/\\___|\\___| .__/ ");
		log.info("                 | |    ");
		log.info("                 |_|    ");
		log.info("------------------------");
		log.info("[Meep] Welcome to");
		log.info("[Meep] Minecraft Economy");
		log.info("[Meep] Essentials Plugin");
	}
	
	private boolean setupEconomy() {
        RegisteredServiceProvider<Economy> economyProvider = getServer().getServicesManager().getRegistration(net.milkbowl.vault.economy.Economy.class);
        if (economyProvider != null) {
            economy = economyProvider.getProvider();
        }

        return (economy != null);
    }

}
