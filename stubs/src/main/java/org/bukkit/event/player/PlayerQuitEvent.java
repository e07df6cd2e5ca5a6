// Stand-in for Bukkit's PlayerQuitEvent: a player leaves; the quit line can be set.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerQuitEvent extends PlayerEvent {

    public PlayerQuitEvent(final Player player, final String quitMessage) {
	super(player, quitMessage);
    }

    public void setQuitMessage(final String quitMessage) {
	message = quitMessage;
    }
}
