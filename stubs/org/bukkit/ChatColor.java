// Stand-in for Bukkit's ChatColor.
package org.bukkit;

public enum ChatColor {
	/**
	 * Only three colours here; Bukkit's ChatColor has the full set.
	 */
	GOLD('6'), GREEN('a'), GRAY('7');

	final char code;

	ChatColor(char code) { this.code = code; }

	@Override
	public String toString() { return "§" + code; }

	public static String translateAlternateColorCodes(char alt, String s) {
		return s.replaceAll(alt + "([0-9a-fk-orA-FK-OR])", "§$1");
	}
}
