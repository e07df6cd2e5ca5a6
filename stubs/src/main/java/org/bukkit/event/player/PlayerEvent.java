// Stand-in for Bukkit's PlayerEvent: an event of one player, with its chat, join or quit line.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public abstract class PlayerEvent {

    private final Player player;
    protected String message;

    PlayerEvent(final Player player, final String message) {
	this.player = player;
	this.message = message;
    }

    public Player getPlayer() {
	return player;
    }

    public String getMessage() {
	return message;
    }
}
