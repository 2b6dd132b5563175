// Stand-in for a Bukkit server: one plugin, driven by console lines.
package org.bukkit;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Scanner;

import org.bspfsystems.yamlconfiguration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {
	public final File folder;
	public PluginDescriptionFile description;
	public JavaPlugin plugin;
	String pluginYml;
	final Map<String, Player> players = new LinkedHashMap<>();
	final PluginManager pluginManager = new PluginManager();
	final BukkitScheduler scheduler = new BukkitScheduler();

	public Server(File folder) {
		this.folder = folder;
		// Each new Server replaces the static one, whereas Bukkit.setServer throws if a server is
		// already set.
		Bukkit.server = this;
	}

	public BukkitScheduler getScheduler() { return scheduler; }

	public void enable(String pluginYml) throws Exception {
		YamlConfiguration yml = new YamlConfiguration();
		yml.loadFromString(this.pluginYml = pluginYml);
		description = new PluginDescriptionFile(yml.getString("name"), yml.getString("main"), yml.getStringList("authors"));
		// Builds the plugin by its no-argument constructor and enables it at once; Bukkit calls
		// onLoad first.
		plugin = (JavaPlugin) Class.forName(description.getMain()).getDeclaredConstructor().newInstance();
		plugin.setEnabled(true);
	}

	Player player(String name) { return Objects.requireNonNull(players.get(name)); }

	// Acts on one console line; false once the server has stopped.
	public boolean run(String line) throws Exception {
		String[] w = line.trim().split(" +", 3);
		switch (w[0]) {
		case "join" -> pluginManager.callEvent(new PlayerJoinEvent(players.computeIfAbsent(w[1], Player::new)));
		case "quit" -> {
			pluginManager.callEvent(new PlayerQuitEvent(player(w[1])));
			players.remove(w[1]);
		}
		case "die" -> {
			player(w[1]).killer = w.length > 2 ? player(w[2]) : null;
			pluginManager.callEvent(new EntityDeathEvent(player(w[1])));
		}
		case "say" -> pluginManager.callEvent(new PlayerCommandPreprocessEvent(player(w[1]), w[2]));
		case "tick" -> {
			for (int i = Integer.parseInt(w[1]); i > 0; i--)
				scheduler.tick();
		}
		case "reload", "stop" -> {
			pluginManager.disablePlugin(plugin);
			if (w[0].equals("stop"))
				return false;
			enable(pluginYml);
		}
		default -> throw new IllegalArgumentException();
		}
		return true;
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("."));
		server.enable(new String(Server.class.getResourceAsStream("/plugin.yml").readAllBytes()));
		Scanner in = new Scanner(System.in);
		while (in.hasNextLine())
			try {
				if (!server.run(in.nextLine()))
					return;
			} catch (Exception e) {
				System.out.println(e.getCause() != null ? e.getCause() : "Lines: join NAME, quit NAME, die NAME [KILLER], say NAME TEXT, tick N, reload, stop");
			}
		server.run("stop");
	}
}
