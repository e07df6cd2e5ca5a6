// Stand-in for Bukkit's PlayerJoinEvent: a player comes online; the join line can be set.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerJoinEvent extends PlayerEvent {

    public PlayerJoinEvent(final Player player, final String joinMessage) {
	super(player, joinMessage);
    }

    public void setJoinMessage(final String joinMessage) {
	message = joinMessage;
    }
}
