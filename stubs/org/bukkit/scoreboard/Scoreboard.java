// Stand-in for Bukkit's Scoreboard, with its sidebar as a client draws it.
package org.bukkit.scoreboard;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class Scoreboard {
	Objective objective;

	/**
	 * Bukkit rejects a reused name; this replaces it.
	 */
	public Objective registerNewObjective(String name, String criteria) { return objective = new Objective(); }

	// The sidebar's title, then its entries from the highest score down.
	public String sidebar() {
		if (objective == null || objective.slot != DisplaySlot.SIDEBAR)
			return "";
		List<String> lines = new ArrayList<>(objective.scores.keySet());
		lines.sort(Comparator.comparingInt(entry -> -objective.scores.get(entry).score));
		return objective.displayName + "\n" + String.join("\n", lines);
	}
}
