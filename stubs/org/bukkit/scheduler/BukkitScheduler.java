// Stand-in for Bukkit's scheduler: tasks run as the server's ticks go by, not in real time.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
	record Task(JavaPlugin plugin, Runnable run, long at) {
	}

	final List<Task> tasks = new ArrayList<Task>();
	long now;

	public int scheduleSyncDelayedTask(JavaPlugin plugin, Runnable run, long delay) {
		tasks.add(new Task(plugin, run, now + delay));
		return tasks.size();
	}

	// A task runs when its tick comes, unless its plugin is disabled.
	public void tick() {
		now++;
		for (Task task : tasks)
			if (task.plugin.isEnabled() && task.at == now)
				task.run.run();
	}
}
