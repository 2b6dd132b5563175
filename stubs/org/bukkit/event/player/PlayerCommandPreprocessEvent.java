// Stand-in for Bukkit's PlayerCommandPreprocessEvent: a line that a player sends.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public record PlayerCommandPreprocessEvent(Player getPlayer, String getMessage) {
}
