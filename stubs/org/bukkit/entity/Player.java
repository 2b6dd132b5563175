// Stand-in for a Bukkit player: what the player is sent is printed.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.scoreboard.Scoreboard;

public class Player implements LivingEntity {
	final String name;
	public Player killer;
	String sidebar = "";

	public Player(String name) { this.name = name; }

	public String getName() { return name; }

	// As in offline mode: the same name always gets the same UUID.
	public UUID getUniqueId() { return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes()); }

	public Player getKiller() { return killer; }

	public void sendMessage(String text) { System.out.println("[" + name + "] " + text); }

	/**
	 * Prints only when the sidebar text changes.
	 */
	public void setScoreboard(Scoreboard board) {
		String lines = board.sidebar();
		if (!lines.equals(sidebar))
			System.out.println("[" + name + " sidebar]\n" + (sidebar = lines));
	}
}
