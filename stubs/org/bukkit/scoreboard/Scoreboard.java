// Stand-in for Bukkit's Scoreboard, with its sidebar as a client draws it.
package org.bukkit.scoreboard;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class Scoreboard {
	Objective objective;

	public Objective registerNewObjective(String name, String criteria) { return objective = new Objective(); }

	// The sidebar's title, then its entries from the highest score down.
	public List<String> sidebar() {
		List<String> lines = new ArrayList<String>();
		if (objective != null && objective.slot == DisplaySlot.SIDEBAR) {
			lines.addAll(objective.scores.keySet());
			lines.sort(Comparator.comparingInt(entry -> -objective.scores.get(entry).score));
			lines.add(0, objective.displayName);
		}
		return lines;
	}
}
