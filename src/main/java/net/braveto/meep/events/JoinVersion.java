/*
 * Tells joining players who hold meep.see the plugin version, behind the configured prefix with
 * its & codes translated into chat colours; players without the permission get no message.
 */
package net.braveto.meep.events;

import net.braveto.meep.Meep;
import net.md_5.bungee.api.ChatColor;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class JoinVersion implements Listener {
	
	Meep pl;
	
	public JoinVersion(Meep plugin) {
		pl = plugin;
	}

	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent e) {
		Player player = e.getPlayer();
		
		String prefix = 
				ChatColor.translateAlternateColorCodes('&', pl.getConfig().getString("prefix"));
		
		if (player.hasPermission("meep.see")) {
			player.sendMessage(
					prefix + ChatColor.translateAlternateColorCodes('&', "&7The current version is &6v0.4&7!"));
		}
	}
}
