/*
 * Drives the BasicStats plugin through the stub Server by console lines, checking what players are
 * sent and what is saved. Each test gets a fresh server in a temporary folder; run returns only
 * the output of its own lines, and assertSaved looks for a player's UUID block in the config file.
 */
package net.solleno.BasicStats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;

import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MainTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	final ByteArrayOutputStream out = new ByteArrayOutputStream();
	Server server;

	@Before
	public void start() {
		server = new Server(folder.getRoot());
	}

	// Runs console lines, or "enable", and returns the output.
	String run(String... lines) throws Exception {
		// Clearing after redirecting drops the output of earlier calls, so each result holds just
		// these lines.
		System.setOut(new PrintStream(out, true, "UTF-8"));
		out.reset();
		for (String line : lines)
			if (line.equals("enable"))
				server.enable(new String(getClass().getResourceAsStream("/plugin.yml").readAllBytes()));
			else
				server.run(line);
		return out.toString("UTF-8");
	}

	void assertSaved(String name, int kills, int deaths) throws Exception {
		// The text must match exactly, so the kills key coming before deaths and the two-space
		// indent are part of the check.
		assertTrue(Files.readString(folder.getRoot().toPath().resolve("plugins/BasicStats/config.yml"))
				.contains(new Player(name).getUniqueId() + ":\n  kills: " + kills + "\n  deaths: " + deaths + "\n"));
	}

	@Test
	public void joinDeathKillStatsAndQuit() throws Exception {
		run("enable", "join Alice", "join Bob");
		assertSaved("Alice", 0, 0);
		// Alice dies to Bob, then Bob dies, so Bob has 1 kill, 1 death and a ratio of 1; only one
		// of the two say lines prints the block.
		assertEquals("[Bob] \n[Bob] §6 Showing your PvP Stats\n[Bob] §a    •  Kills: §71\n[Bob] §a    •  Deaths: §71\n"
				+ "[Bob] §a    •  K/D Ratio: §71\n[Bob] \n", run("die Alice Bob", "die Bob", "say Bob /STATS", "say Bob /stats x"));
		run("quit Alice", "join Alice", "stop");
		assertSaved("Alice", 0, 1);
	}

	@Test
	public void sidebarAndAutosave() throws Exception {
		assertTrue(run("enable", "join Alice", "join Bob", "tick 20").contains("[Bob sidebar]"));
		assertTrue(run("tick 600", "die Bob Alice", "tick 20").contains("[Alice sidebar]\n§b§lBasic Stats\n§7§m------------------\n§b§lInfo\n"
				+ "  §7Name: §fAlice\n§0\n§b§lStats\n  §7Kills: §f1\n  §7Deaths: §f0\n  §7Ratio: §f1\n§1\n"));
		run("tick 560");
		// After 1200 ticks in all (20+600+20+560), Alice's kill is on disk without a stop.
		assertSaved("Alice", 1, 0);
	}

	@Test
	public void disableAndEnable() throws Exception {
		run("enable", "join Alice", "die Alice", "stop");
		assertSaved("Alice", 0, 1);
		start();
		assertTrue(run("join Alice", "enable", "die Alice", "reload", "say Alice /stats").contains("Deaths: §72"));
		// The second death is saved by the reload, with no stop.
		assertSaved("Alice", 0, 2);
	}

	@Test
	public void rules() throws Exception {
		run("enable");
		Main main = (Main) server.plugin;
		assertEquals(0, main.kdr(0, 3), 0);
		assertEquals(5, main.kdr(5, 0), 0);
		assertEquals(1, main.kdr(4, 4), 0);
		// 7 kills over 2 deaths gives 3.5, while zero deaths gives the kill count itself.
		assertEquals(3.5, main.kdr(7, 2), 0);
		assertEquals("1", main.trim(1.0));
		assertEquals("0.667", main.trim(2 / 3.0));
		server.enable("name: BasicStats\nmain: net.solleno.BasicStats.Main");
		assertEquals(false, server.plugin.isEnabled());
	}
}
