// Stand-in for Bukkit's scheduler: tasks run as the ticks go by.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
	record Task(JavaPlugin plugin, Runnable run, long at, long period) {
	}

	final List<Task> tasks = new ArrayList<>();
	long now;

	/**
	 * Bukkit returns a task id; none here.
	 */
	public void scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable run, long delay, long period) {
		tasks.add(new Task(plugin, run, now + delay, period));
	}

	// A task runs on its first tick and every period after, unless its plugin is disabled.
	public void tick() {
		now++;
		for (Task task : tasks)
			if (task.plugin.isEnabled() && now >= task.at && (now - task.at) % task.period == 0)
				task.run.run();
	}
}
