/*
 * Tracks kill and death counts for each player on a Bukkit server. The counts live in two static
 * maps keyed by Player and are stored in the plugin config under each player's UUID string, as
 * ".kills" and ".deaths". They are loaded on enable for players already online and on join, then
 * written back on quit, on disable and every 30 seconds by a repeating task. Death events raise
 * the counts through addStat, while a sidebar rebuilt every second and the /stats command read
 * them. A player needs entries in both maps before any of these run, since each one unboxes the
 * stored Integer.
 */
package net.solleno.BasicStats;

import java.text.DecimalFormat;
import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Score;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.ScoreboardManager;

public class Main extends JavaPlugin implements Listener {

	/**
	 * Chooses which of the two maps addStat increments.
	 */
	public static enum Stat {
		KILL, DEATH
	}

	ScoreboardManager sb_manager = Bukkit.getScoreboardManager();

	/**
	 * Keyed by the Player object, not the UUID; an entry exists from join (or enable) until
	 * onPlayerQuit removes it.
	 */
	public static HashMap<Player, Integer> Kills = new HashMap<Player, Integer>();
	public static HashMap<Player, Integer> Deaths = new HashMap<Player, Integer>();

	@Override
	public void onEnable() {
		PluginManager pm = Bukkit.getPluginManager();
		pm.registerEvents(this, this);

		// Disable the plugin unless plugin.yml lists the expected author
		if (!this.getDescription().getAuthors().contains("ExampleAuthor"))
		    pm.disablePlugin(this);
		
		saveDefaultConfig();
		// Players already online at enable get no join event, so they are loaded here; a UUID with
		// no stored section gets zeroed entries, which are saved at once.
		for (Player player : Bukkit.getOnlinePlayers()) {
			String UUID = player.getUniqueId().toString();
			if (this.getConfig().contains(UUID)) {
				Kills.put(player, this.getConfig().getInt(UUID + ".kills"));
				Deaths.put(player, this.getConfig().getInt(UUID + ".deaths"));
			} else {
				Kills.put(player, 0);
				Deaths.put(player, 0);
				this.getConfig().set(UUID + ".kills", 0);
				this.getConfig().set(UUID + ".deaths", 0);
				this.saveConfig();
			}
		}
		sb_manager = Bukkit.getScoreboardManager();
		// Each enable schedules both repeating tasks once.
		updateScoreboard();
		autoSave();
	}

	@Override
	public void onDisable() {
		// Saves the config once per online player, so the final counts reach disk before shutdown.
		for (Player player : Bukkit.getOnlinePlayers()) {
			String UUID = player.getUniqueId().toString();
			this.getConfig().set(UUID + ".kills", Kills.get(player));
			this.getConfig().set(UUID + ".deaths", Deaths.get(player));
			this.saveConfig();
		}
	}

	public String color(String s) {
		return ChatColor.translateAlternateColorCodes('&', s);
	}

	public void updateScoreboard() {
		final Main p = this;
		// Runs every 20 ticks (about one second), the first time 20 ticks after it is scheduled,
		// and builds a fresh board for each online player at that moment.
		p.getServer().getScheduler().scheduleSyncRepeatingTask(p, new Runnable() {
		public void run() {
					for (Player player : Bukkit.getOnlinePlayers()) {
						// Each run makes a new board, so a line showing an old count never stays
						// beside the new one.
						Scoreboard board = sb_manager.getNewScoreboard();
						Objective objective = board.registerNewObjective("objective", "dummy");
						objective.setDisplaySlot(DisplaySlot.SIDEBAR);
						objective.setDisplayName(p.color("&b&lBasic Stats"));

						Score s1 = objective.getScore(p.color("&7&m------------------"));
						Score s2 = objective.getScore(p.color("&b&lInfo"));
						Score s3 = objective.getScore(p.color("  &7Name: &f" + player.getName()));
						// Sidebar lines are keyed by their text, so the two blank spacers need
						// different color codes ("&0" and "&1") to show up as two separate
						// entries.
						Score s4 = objective.getScore(p.color("&0"));
						Score s5 = objective.getScore(p.color("&b&lStats"));
						Score s6 = objective.getScore(p.color("  &7Kills: &f" + Kills.get(player)));
						Score s7 = objective.getScore(p.color("  &7Deaths: &f" + Deaths.get(player)));
						Score s8 = objective.getScore(
								p.color("  &7Ratio: &f" + trim(kdr(Kills.get(player), Deaths.get(player)))));
						Score s9 = objective.getScore(p.color("&1"));

						// The sidebar lists entries by score from high to low, so the values 15
						// down to 7 fix the top-to-bottom order.
						s1.setScore(15);
						s2.setScore(14);
						s3.setScore(13);
						s4.setScore(12);
						s5.setScore(11);
						s6.setScore(10);
						s7.setScore(9);
						s8.setScore(8);
						s9.setScore(7);

						player.setScoreboard(board);
					}
				}
			}, 20L, 20L);
	}

	public void autoSave() {
		final Main p = this;
		// Runs every 600 ticks (about 30 seconds) after enabling, and writes the in-memory counts
		// of online players back to the config.
		p.getServer().getScheduler().scheduleSyncRepeatingTask(p, new Runnable() {
			public void run() {
				for (Player player : Bukkit.getOnlinePlayers()) {
					String UUID = player.getUniqueId().toString();
					p.getConfig().set(UUID + ".kills", Kills.get(player));
					p.getConfig().set(UUID + ".deaths", Deaths.get(player));
					p.saveConfig();
				}
			}
		}, 600L, 600L);
	}

	/**
	 * "#.###" keeps at most three decimals and drops trailing zeros; for example 2/3 gives "0.667"
	 * and 4.0 gives "4".
	 */
	public String trim(Double x) {
		DecimalFormat df = new DecimalFormat("#.###");
		return df.format(x);
	}

	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent event) {
		Player player = event.getPlayer();
		String UUID = event.getPlayer().getUniqueId().toString();

		// A returning player loads the stored ints; a new player gets zeros, which are saved at
		// once so the UUID section exists next time.
		if (this.getConfig().contains(UUID)) {
			Kills.put(player, this.getConfig().getInt(UUID + ".kills"));
			Deaths.put(player, this.getConfig().getInt(UUID + ".deaths"));
		} else {
			Kills.put(player, 0);
			Deaths.put(player, 0);
			this.getConfig().set(UUID + ".kills", 0);
			this.getConfig().set(UUID + ".deaths", 0);
			this.saveConfig();
		}

	}

	@EventHandler
	public void onPlayerQuit(PlayerQuitEvent event) {
		Player player = event.getPlayer();
		String UUID = event.getPlayer().getUniqueId().toString();

		// The counts are copied into the config before removal, because afterwards get would
		// return null.
		this.getConfig().set(UUID + ".kills", Kills.get(player));
		this.getConfig().set(UUID + ".deaths", Deaths.get(player));
		Kills.remove(player);
		Deaths.remove(player);
		this.saveConfig();
	}

	/**
	 * Traced cases: k=0 gives 0.0 whatever d is; k=5 with d=0 gives 5.0 and avoids dividing by
	 * zero; k=3 with d=2 gives 1.5.
	 */
	public Double kdr(int k, int d) {
		double r;
		if (k == 0)
			r = 0.0;
		else if (d == 0)
			r = k;
		else if (k == d)
			r = 1.0;
		else
			r = ((double) k / d);
		return r;
	}

	@EventHandler
	public void onCommand(PlayerCommandPreprocessEvent event) {
		Player player = event.getPlayer();
		String cmd = event.getMessage();

		// Only the whole message "/stats" matches, in any case, so "/stats x" does not. The event
		// is not cancelled, so normal command handling still follows.
		if (cmd.equalsIgnoreCase("/stats")) {
			int k = Kills.get(player);
			int d = Deaths.get(player);
			double r = kdr(k, d);
			player.sendMessage("");
			player.sendMessage(ChatColor.GOLD + " Showing your PvP Stats");
			player.sendMessage(ChatColor.GREEN + "    •  Kills: " + ChatColor.GRAY + k);
			player.sendMessage(ChatColor.GREEN + "    •  Deaths: " + ChatColor.GRAY + d);
			player.sendMessage(ChatColor.GREEN + "    •  K/D Ratio: " + ChatColor.GRAY + trim(r));
			player.sendMessage("");
		}

	}

	@EventHandler
	public void onPlayerDeath(EntityDeathEvent event) {
		LivingEntity entity = event.getEntity();
		// Any player death adds a death. A kill is added only when getKiller returns a player, and
		// instanceof also rejects a null killer, such as after a fall.
		if (entity instanceof Player) {
			Player victim = (Player) entity;
			addStat(victim, Stat.DEATH);
			Player killer = victim.getKiller();
			if (killer instanceof Player) {
				addStat(killer, Stat.KILL);
			}
		}
	}

	/**
	 * Reads the current value and stores it plus one; the player must already have an entry, or
	 * unboxing the null fails.
	 */
	private void addStat(Player player, Stat type) {
		if (type == Stat.KILL) {	
			Kills.put(player, Kills.get(player) + 1);
		} else if (type == Stat.DEATH) {
			Deaths.put(player, Deaths.get(player) + 1);
		}
	}

}
