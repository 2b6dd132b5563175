// Stand-in for Bukkit's Bukkit class; as on a start, no scoreboards until the plugin is made.
package org.bukkit;

import java.util.Collection;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scoreboard.ScoreboardManager;

public class Bukkit {
	static Server server;

	public static Server getServer() { return server; }

	/**
	 * Unlike Bukkit, a new manager on every call.
	 */
	public static ScoreboardManager getScoreboardManager() { return server.plugin == null ? null : new ScoreboardManager(); }

	public static PluginManager getPluginManager() { return server.pluginManager; }

	public static Collection<Player> getOnlinePlayers() { return server.players.values(); }
}
