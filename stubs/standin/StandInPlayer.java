// Stand-in for a player on a Bukkit-API game server, which can't be had here.
package standin;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import org.bukkit.entity.Player;

public class StandInPlayer implements Player {
	private final StandInServer server;
	private final String name;
	private final Set<String> permissions;
	
	StandInPlayer(StandInServer server, String name, String... permissions) {
		this.server = server;
		this.name = name;
		this.permissions = new HashSet<String>(Arrays.asList(permissions));
	}
	
	// As an offline-mode server makes it, so the same name keeps its account
	public UUID getUniqueId() {
		return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
	}
	
	public String getName() {
		return name;
	}
	
	public boolean hasPermission(String permission) {
		return permissions.contains(permission);
	}
	
	public boolean isOnline() {
		return true;
	}
	
	public void sendMessage(String message) {
		server.out.println("[" + name + "] " + message);
	}
}
