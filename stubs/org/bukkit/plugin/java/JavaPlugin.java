// Stand-in for Bukkit's JavaPlugin.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;

import org.bspfsystems.yamlconfiguration.file.YamlConfiguration;
import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin {
	final Server server = Bukkit.getServer();
	final File configFile = new File(server.folder, "plugins/" + server.description.getName() + "/config.yml");
	YamlConfiguration config;
	boolean enabled;

	public Server getServer() { return server; }

	public PluginDescriptionFile getDescription() { return server.description; }

	public boolean isEnabled() { return enabled; }

	public void setEnabled(boolean enabled) {
		if (this.enabled != enabled)
			if (this.enabled = enabled)
				onEnable();
			else
				onDisable();
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public void saveDefaultConfig() {
		if (!configFile.exists()) {
			configFile.getParentFile().mkdirs();
			config = YamlConfiguration.loadConfiguration(new InputStreamReader(getClass().getResourceAsStream("/config.yml")));
			saveConfig();
		}
	}

	public YamlConfiguration getConfig() {
		// Loads only the file, whereas Bukkit also sets the jar's config.yml as defaults.
		return config != null ? config : (config = YamlConfiguration.loadConfiguration(configFile));
	}

	public void saveConfig() {
		try {
			getConfig().save(configFile);
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}
}
