/*
 * Gives each joining player who has no in-memory account the configured starting amount, which
 * also writes that amount to the accounts section of the config.
 */
package net.braveto.meep.events;

import net.braveto.meep.Meep;
import net.braveto.meep.resources.MeepAPI;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class JoinAccount implements Listener {
	
	Meep pl;
	
	public JoinAccount(Meep plugin) {
		pl = plugin;
	}
	
	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent e) {
		// Only new players get the starting balance
		if (!MeepAPI.hasAccount(e.getPlayer().getUniqueId().toString())) {
			MeepAPI.resetBalance(e.getPlayer().getUniqueId().toString());
		}
	}

}
