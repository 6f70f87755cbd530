/*
 * Clears first-load and saves the config on every join, so the next enable loads stored balances
 * unless vault-mode is on.
 */
package net.braveto.meep.events;

import net.braveto.meep.Meep;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class JoinEdit implements Listener {
	
	Meep pl;
	
	public JoinEdit(Meep plugin) {
		pl = plugin;
	}
	
	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent e) {
		pl.getConfig().set("first-load", false);
		pl.saveConfig();
	}

}
