/*
 * Carries out player-to-player payments in two steps. /pay <user> <amount> checks that the
 * receiver is online and that the amount is a non-negative finite number, then stores the request
 * in three maps keyed by the sender's UUID. /pay confirm later checks funds and moves the money
 * through MeepAPI. A new request from the same sender replaces the earlier one, and each refusal
 * returns false.
 */
package net.braveto.meep.commands;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.braveto.meep.Meep;
import net.braveto.meep.resources.MeepAPI;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Pay implements CommandExecutor {
	Meep pl;
	String uuid = null;
	Double amount = null;
	String reciever;
	/**
	 * These hold each sender's pending request: the receiver's UUID string used for crediting, the
	 * amount, and the receiver's name used in messages and to find them at confirm time.
	 */
	private final Map<UUID, String> pendingUuid = new HashMap<UUID, String>();
	private final Map<UUID, Double> pendingAmount = new HashMap<UUID, Double>();
	private final Map<UUID, String> pendingReciever = new HashMap<UUID, String>();

	public Pay(Meep plugin) {
		pl = plugin;
	}
	
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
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
			if (!player.hasPermission("meep.pay")) {
			
				player.sendMessage(
						prefix + ChatColor.GRAY + "ERROR: You do not have enough permission!"
						);
			
				return false;
			}
				
				if (args.length == 0) {
				
					player.sendMessage(
							prefix + ChatColor.GRAY + "ERROR: /pay <user> <amount>"
							);
				
					return false;
				} else if (args.length == 1) {
					if (args[0].equalsIgnoreCase("confirm")) {
						// Only the amount entry is cleared after a payment, so its absence alone
						// marks that nothing is pending. The UUID and name entries keep their last
						// values until a new request overwrites them.
						Double amount = pendingAmount.get(player.getUniqueId());
						String uuid = pendingUuid.get(player.getUniqueId());
						// No pending transaction to confirm
						if (amount == null) {
							player.sendMessage(
									prefix + ChatColor.GRAY + "ERROR: /pay <user> <amount>"
									);
							return false;
						}
						// Funds are checked at confirm time, not request time. With 15 stored and
						// 10 pending, the transfer goes through and leaves 5. With 5 stored, it is
						// refused and the request stays pending.
						if (MeepAPI.has(player.getUniqueId().toString(), amount)) {
							MeepAPI.removeBalance(player.getUniqueId().toString(), amount);
							MeepAPI.addBalance(uuid, amount);
							// A carried out payment is no longer pending
							pendingAmount.remove(player.getUniqueId());
							
							// The receiver is looked up again by the name stored at request time, and
							// is told only while online.
							Player reciever = pl.getServer().getPlayer(pendingReciever.get(player.getUniqueId()));
							
							player.sendMessage(
									prefix + ChatColor.GRAY + pl.getConfig().getString("currency") + amount +
									" has been sent to " + pendingReciever.get(player.getUniqueId()) + "!"
									);
							
							if (reciever != null) {
								reciever.sendMessage(
										prefix + ChatColor.GRAY + pl.getConfig().getString("currency") + amount + 
										" has been recieved from " + player.getName() + "!"
										);
							}
							return true;
						} else {
							player.sendMessage(
									prefix + ChatColor.GRAY + "ERROR: You do not have enough money!"
									);
							return false;
						}
					} else {
						player.sendMessage(
								prefix + ChatColor.GRAY + "ERROR: /pay <user> <amount>"
								);
						return false;
					}
				} else if (args.length == 2) {
					if (pl.getServer().getOfflinePlayer(args[0]).isOnline()) {
						Player reciever = pl.getServer().getPlayer(args[0]);
						try {
							// This accepts forms such as "10", "2.5" or "1e3" (1000.0). Text that
							// is not a number throws NumberFormatException, which is caught below
							// and answered with the invalid amount message.
							Double parsed = Double.parseDouble(args[1]);
							
							// Negative and non-finite amounts are rejected and never stored for confirmation
							if(!parsed.toString().startsWith("-") && !parsed.isNaN() && !parsed.isInfinite()) {
								pendingUuid.put(player.getUniqueId(), reciever.getUniqueId().toString());
								pendingAmount.put(player.getUniqueId(), parsed);
								pendingReciever.put(player.getUniqueId(), reciever.getName());
								player.sendMessage(
										prefix + ChatColor.GRAY + "/pay confirm to finish the transaction!"
										);	
								return true;
							} else {
								// A negative or non-finite amount, such as "-5" becoming -5.0, is
								// refused without a message of its own.
								return false;
							}
							
						} catch(Exception e) {
							player.sendMessage(
									prefix + ChatColor.GRAY + "ERROR: Invalid Amount!"
									);	
							return false;
						}
					} else {
						player.sendMessage(
								prefix + ChatColor.GRAY + "ERROR: User isn't online!"
								);
						return false;
					}
				}
		
		
		// This is reached only with three or more arguments.
		return false;
	}

}
