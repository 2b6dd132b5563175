// Stand-in for Bukkit's PluginDescriptionFile: what plugin.yml says of a plugin.
package org.bukkit.plugin;

import java.util.List;

import org.bspfsystems.yamlconfiguration.configuration.InvalidConfigurationException;
import org.bspfsystems.yamlconfiguration.file.YamlConfiguration;

public class PluginDescriptionFile {
	final YamlConfiguration yml = new YamlConfiguration();

	public PluginDescriptionFile(String text) throws InvalidConfigurationException { yml.loadFromString(text); }

	public String getName() { return yml.getString("name"); }

	public String getMain() { return yml.getString("main"); }

	public List<String> getAuthors() { return yml.getStringList("authors"); }
}
