// Stand-in for Bukkit's Objective.
package org.bukkit.scoreboard;

import java.util.HashMap;
import java.util.Map;

public class Objective {
	final Map<String, Score> scores = new HashMap<>();
	DisplaySlot slot;
	/**
	 * Starts null, whereas Bukkit's defaults to the objective's name.
	 */
	String displayName;

	public void setDisplaySlot(DisplaySlot slot) { this.slot = slot; }

	public void setDisplayName(String displayName) { this.displayName = displayName; }

	public Score getScore(String entry) { return scores.computeIfAbsent(entry, e -> new Score()); }
}
