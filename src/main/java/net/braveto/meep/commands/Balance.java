/*
 * Answers /balance with the sender's stored balance after turning away the console and players
 * without meep.balance. Both refusals return false, so the server also shows the usage text.
 */
package net.braveto.meep.commands;

import net.braveto.meep.Meep;
import net.braveto.meep.resources.MeepAPI;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Balance implements CommandExecutor {
	Meep pl;
	
	public Balance(Meep plugin) {
		pl = plugin;
	}
	
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
				// The config prefix has its & colour codes turned into chat colours before it is
				// placed in front of every reply.
				String prefix = 
						ChatColor.translateAlternateColorCodes('&', pl.getConfig().getString("prefix"));
			
				// Console Warning
			if (!(sender instanceof Player)) {
				
				sender.sendMessage(
						prefix + ChatColor.GRAY + "ERROR: You are not a player!"
						);
				
				return false;
			}
			
			// Player
			Player player = (Player) sender;
			
			// Permission
			if (!player.hasPermission("meep.balance")) {
				
				player.sendMessage(
						prefix + ChatColor.GRAY + "ERROR: You do not have enough permission!"
						);
				
				return false;
			}
			
			// The balance comes from MeepAPI's in-memory map as a Double. With currency "$" and
			// 25.5 stored, the player sees "You have $25.5!". A player with no map entry sees
			// "null" in its place.
			player.sendMessage(
					prefix + ChatColor.GRAY + "You have " + pl.getConfig().getString("currency") + 
					MeepAPI.getBalance(player.getUniqueId().toString()) + "!"
					);
			
		
		// Success; false would make the server add the usage text.
		return true;
	}

}
