// Stand-in for a Bukkit-API game server, which can't be had here. It loads the plug-in that
// plugin.yml names, runs its commands and join events, and reads console lines.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.OfflinePlayer;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class StandInServer implements Server, PluginManager, ServicesManager {
	// The server whose plug-in is being created, read by JavaPlugin's constructor
	public static StandInServer loading;
	
	public final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();
	public File dataFolder;
	final PrintStream out;
	private final File folder;
	private final CommandSender console;
	private final Map<String, Player> online = new LinkedHashMap<String, Player>();
	private final List<Object[]> handlers = new ArrayList<Object[]>();
	private final Map<Class<?>, RegisteredServiceProvider<?>> services = new HashMap<Class<?>, RegisteredServiceProvider<?>>();
	private JavaPlugin plugin;
	
	public StandInServer(File folder, PrintStream out) {
		this.folder = folder;
		this.out = out;
		console = message -> out.println("[console] " + message);
	}
	
	// Creates the plug-in that plugin.yml names, with its data folder and commands, and enables it
	@SuppressWarnings("unchecked")
	public void enable() throws Exception {
		Map<String, Object> description = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
		dataFolder = new File(folder, "plugins/" + description.get("name"));
		for (String name : ((Map<String, Object>) description.get("commands")).keySet()) {
			commands.put(name, new PluginCommand());
		}
		loading = this;
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).newInstance();
		plugin.onEnable();
	}
	
	public void disable() {
		plugin.onDisable();
	}
	
	// Runs one console line; false for stop
	public boolean handle(String line) throws Exception {
		String[] words = line.trim().split("\\s+");
		if (words[0].equals("stop")) {
			return false;
		} else if (words[0].equals("join") && words.length > 1) {
			Player player = new StandInPlayer(this, words[1], Arrays.copyOfRange(words, 2, words.length));
			online.put(words[1].toLowerCase(), player);
			for (Object[] handler : handlers) {
				((Method) handler[1]).invoke(handler[0], new PlayerJoinEvent(player));
			}
		} else if (words[0].equals("quit") && words.length > 1) {
			online.remove(words[1].toLowerCase());
		} else if (words[0].startsWith("/") && commands.containsKey(words[0].substring(1))) {
			run(console, words, 0);
		} else if (words.length > 1 && words[1].startsWith("/") && getPlayer(words[0]) != null && commands.containsKey(words[1].substring(1))) {
			run(getPlayer(words[0]), words, 1);
		} else {
			out.println("Not understood: " + line);
		}
		return true;
	}
	
	private void run(CommandSender sender, String[] words, int at) {
		String label = words[at].substring(1);
		commands.get(label).execute(sender, label, Arrays.copyOfRange(words, at + 1, words.length));
	}
	
	public void register(Class<?> service, Object provider) {
		services.put(service, new RegisteredServiceProvider<Object>(provider));
	}
	
	@SuppressWarnings("unchecked")
	public <T> RegisteredServiceProvider<T> getRegistration(Class<T> service) {
		return (RegisteredServiceProvider<T>) services.get(service);
	}
	
	/**
	 * Every annotated public method is kept and later invoked with each join event, whatever event
	 * type it takes, whereas Bukkit hands a handler only events of its parameter type.
	 */
	public void registerEvents(Listener listener, Plugin owner) {
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class)) {
				handlers.add(new Object[] { listener, method });
			}
		}
	}
	
	/**
	 * Only an exact name, in any letter case, is found here, whereas Bukkit's getPlayer also
	 * matches an online player whose name starts with the given text.
	 */
	public Player getPlayer(String name) {
		return online.get(name.toLowerCase());
	}
	
	// A name that is not online gives an offline player
	public OfflinePlayer getOfflinePlayer(String name) {
		Player player = getPlayer(name);
		return player != null ? player : () -> false;
	}
	
	public PluginManager getPluginManager() {
		return this;
	}
	
	public ServicesManager getServicesManager() {
		return this;
	}
	
	// The console: one line a command, until stop or the end of input
	public static void main(String[] args) throws Exception {
		System.setProperty("java.util.logging.SimpleFormatter.format", "[%4$s] %5$s%n");
		StandInServer server = new StandInServer(new File("."), System.out);
		server.enable();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		String line;
		while ((line = in.readLine()) != null && server.handle(line)) {
		}
		server.disable();
	}
}
