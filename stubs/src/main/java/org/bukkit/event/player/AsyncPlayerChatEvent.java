// Stand-in for Bukkit's AsyncPlayerChatEvent: a chat line, which a handler may cancel.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class AsyncPlayerChatEvent extends PlayerEvent {

    private boolean cancelled;

    public AsyncPlayerChatEvent(final Player player, final String message) {
	super(player, message);
    }

    public boolean isCancelled() {
	return cancelled;
    }

    public void setCancelled(final boolean cancelled) {
	this.cancelled = cancelled;
    }
}
