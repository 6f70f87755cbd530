/*
 * Holds every balance in a static map from UUID string to amount, mirrored into the config's
 * accounts section. Each write updates the map, copies the value into the section and saves the
 * whole config file. The constructor must run first, since every write goes through the static
 * plugin reference it sets.
 */
package net.braveto.meep.resources;

import java.util.HashMap;

import net.braveto.meep.Meep;

public class MeepAPI {
	
	public static Meep pl;
	public static HashMap<String, Double> account=new HashMap<String, Double>();
	
	public MeepAPI(Meep plugin) {
		pl = plugin;
	}
	
	public static Double getBalance(String uuid) {
		return account.get(uuid);
	}
	
	public static void setBalance(String uuid, Double amount) {
		account.put(uuid, amount);
		pl.getConfig().getConfigurationSection("accounts").set(uuid, getBalance(uuid));
		pl.saveConfig();
	}
	
	public static void resetBalance(String uuid) {
		account.put(uuid, pl.getConfig().getDouble("amount"));
		pl.getConfig().getConfigurationSection("accounts").set(uuid, getBalance(uuid));
		pl.saveConfig();
	}
	
	public static void addBalance(String uuid, Double amount) {
		account.put(uuid, (account.get(uuid) + amount));
		pl.getConfig().getConfigurationSection("accounts").set(uuid, getBalance(uuid));
		pl.saveConfig();
	}
	
	public static void removeBalance(String uuid, Double amount) {
		account.put(uuid, (account.get(uuid) - amount));
		pl.getConfig().getConfigurationSection("accounts").set(uuid, getBalance(uuid));
		pl.saveConfig();
	}
	
	/**
	 * Compares the map value with the amount using >=, so an account holding exactly the amount
	 * passes.
	 */
	public static Boolean has(String uuid, Double amount) {
		if (account.get(uuid) >= amount) {
			return true;
		}
		return false;
	}
	
	public static Boolean hasAccount(String uuid) {
		if (account.containsKey(uuid)) {
			return true;
		}
		return false;
	}
	
	/**
	 * Sends each stored key back through setBalance, which also rewrites and saves the config once
	 * per account.
	 */
	public static void load() {
		for (String uuid : pl.getConfig().getConfigurationSection("accounts").getKeys(false)) {
			setBalance(uuid, pl.getConfig().getConfigurationSection("accounts").getDouble(uuid));
		}
	}

}
