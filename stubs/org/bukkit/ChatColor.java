// Stand-in for Bukkit's chat colours, as the '§' codes that a client reads.
package org.bukkit;

public enum ChatColor {
	GOLD('6'), GREEN('a'), GRAY('7');

	final char code;

	ChatColor(char code) { this.code = code; }

	@Override
	public String toString() { return "§" + code; }

	public static String translateAlternateColorCodes(char alt, String s) {
		return s.replaceAll("\\Q" + alt + "\\E(?=[0-9a-fk-orA-FK-OR])", "§");
	}
}
