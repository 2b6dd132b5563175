// Stand-in for a Bukkit player: what the player is sent is printed.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.UUID;

import org.bukkit.scoreboard.Scoreboard;

public class Player implements LivingEntity {
	final String name;
	public Player killer;
	List<String> sidebar = List.of();

	public Player(String name) { this.name = name; }

	public String getName() { return name; }

	// As a server in offline mode gives it: the same name always gets the same UUID.
	public UUID getUniqueId() { return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)); }

	public Player getKiller() { return killer; }

	public void sendMessage(String text) { System.out.println("[" + name + "] " + text); }

	public void setScoreboard(Scoreboard board) {
		if (!board.sidebar().equals(sidebar))
			System.out.println("[" + name + " sidebar]\n" + String.join("\n", sidebar = board.sidebar()));
	}
}
