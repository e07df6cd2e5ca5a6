/*
 * Replaces the server's join, quit and chat lines with templates from the configuration file. Each
 * handler first re-reads the file into the static yaml field. It then substitutes the prefix and
 * suffix from PermissionsEx, then the player name and world alias, and for chat the typed text
 * last. Join and quit set the event's message. Chat cancels the event and broadcasts the formatted
 * line itself.
 */
package me.ds1995.chatchange;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

import ru.tehkode.permissions.PermissionGroup;
import ru.tehkode.permissions.bukkit.PermissionsEx;

public class listen implements Listener {

    /**
     * Replaced on every event; the world-alias lookups read worlds.* from it, so yamlload must run
     * before them.
     */
    public static YamlConfiguration yaml;

    @EventHandler
    public void onPlayerQuit(final PlayerQuitEvent event) {
	final String player = event.getPlayer().getName();
	yamlload();
	String message = yaml.getString("Quit");
	message = joinchat(player, message);
	// Setting the quit message replaces the server's default leave line with the filled template.
	event.setQuitMessage(message);
    }

    @EventHandler
    public void onPlayerJoin(final PlayerJoinEvent event) {
	final String player = event.getPlayer().getName();
	yamlload();
	String message = yaml.getString("Join");
	message = joinchat(player, message);
	event.setJoinMessage(message);
    }

    /**
     * The suffix is filled first, then the prefix, then the player and world. A prefix or suffix
     * that itself contains {player} or {world} is therefore expanded too.
     */
    private String joinchat(final String player, String message) {
	message = joinsuffix(message, player);
	message = joinprefix(message, player);
	message = joinchatchange(message, player);
	return message;
    }

    private String joinchatchange(String message, final String player) {
	if (message.contains("{player}")) {
	    message = message.replace("{player}", player);
	}
	if (message.contains("{world}")) {
	    // Finds the online player by name to get their world; e.g. worlds.world_nether set to
	    // "Nether" shows "Nether" instead of "world_nether".
	    String w = Bukkit.getPlayer(player).getWorld().getName();
	    if (yaml.contains("worlds." + w)) {
		w = yaml.getString("worlds." + w);
	    }
	    message = message.replace("{world}", w);
	}
	return message;
    }

    private String joinprefix(String message, final String player) {
	String prefix = "";

	// The user's own prefix wins; otherwise the last group in getGroups() with a non-empty prefix
	// is used, and without PermissionsEx it stays empty.
	if (chatchange.plugin.contains("Pex")) {
	    prefix = PermissionsEx.getPermissionManager().getUser(player).getPrefix();

	    if (prefix.isEmpty()) {
		for (final PermissionGroup pg : PermissionsEx.getPermissionManager().getUser(player).getGroups()) {
		    final String prefix2 = pg.getPrefix();

		    if (!prefix2.isEmpty())
			prefix = prefix2;
		}
	    }
	}

	if (!prefix.isEmpty()) {
	    if (prefix.contains("&")) {
		// Converts & colour codes to § codes, e.g. "&a" becomes "§a".
		prefix = prefix.replace("&", "§");
	    }
	}
	if (message.contains("{prefix}")) {
	    message = message.replace("{prefix}", prefix);
	}
	return message;
    }

    private String joinsuffix(String message, final String player) {
	String suffix = "";

	// Same rule as the prefix: the user's suffix first, else the last non-empty group suffix.
	if (chatchange.plugin.contains("Pex")) {
	    suffix = PermissionsEx.getPermissionManager().getUser(player).getSuffix();

	    if (suffix.isEmpty()) {
		for (final PermissionGroup pg : PermissionsEx.getPermissionManager().getUser(player).getGroups()) {
		    final String suffix2 = pg.getSuffix();

		    if (!suffix2.isEmpty())
			suffix = suffix2;
		}
	    }
	}

	if (!suffix.isEmpty()) {
	    if (suffix.contains("&")) {
		suffix = suffix.replace("&", "§");
	    }
	}
	if (message.contains("{suffix}")) {
	    message = message.replace("{suffix}", suffix);
	}
	return message;
    }

    /**
     * Builds the chat line from the "Global chat" template.
     */
    @EventHandler
    public void onAsyncPlayerChat(final AsyncPlayerChatEvent e) {
	final String msg = e.getMessage();
	final String player = e.getPlayer().getName();
	yamlload();
	// The chat text is filled in last, by chatchange, so a typed "{prefix}" stays as typed.
	String msgo = chatprefix(yaml.getString("Global chat"), player);
	msgo = chatsuffix(msgo, player);
	msgo = chatchange(msgo, msg, player);
	// Cancelling suppresses the server's own chat line; the broadcast below sends the formatted
	// one instead, so the event's recipient set is not used.
	e.setCancelled(true);
	Bukkit.broadcastMessage(msgo);
    }

    private String chatsuffix(String msgo, final String player) {
	String suffix = "";
	// Same user-then-last-group lookup as the join helpers, applied to {suffix} in the chat
	// template.
	if (chatchange.plugin.contains("Pex")) {
	    suffix = PermissionsEx.getPermissionManager().getUser(player).getSuffix();
	    if (suffix.isEmpty()) {
		for (final PermissionGroup pg : PermissionsEx.getPermissionManager().getUser(player).getGroups()) {
		    final String suffix2 = pg.getSuffix();
		    if (!suffix2.isEmpty()) {
			suffix = suffix2;
		    }
		}
	    }
	}
	if (!suffix.isEmpty()) {
	    if (suffix.contains("&")) {
		suffix = suffix.replace("&", "§");
	    }
	}
	if (msgo.contains("{suffix}")) {
	    msgo = msgo.replace("{suffix}", suffix);
	}
	return msgo;
    }

    private String chatprefix(String msgo, final String player) {
	String prefix = "";
	// The user's prefix is preferred; an empty one falls back to the last group in getGroups()
	// that has a prefix.
	if (chatchange.plugin.contains("Pex")) {
	    prefix = PermissionsEx.getPermissionManager().getUser(player).getPrefix();
	    if (prefix.isEmpty()) {
		for (final PermissionGroup pg : PermissionsEx.getPermissionManager().getUser(player).getGroups()) {
		    final String prefix2 = pg.getPrefix();
		    if (!prefix2.isEmpty()) {
			prefix = prefix2;
		    }
		}
	    }
	}
	if (!prefix.isEmpty()) {
	    if (prefix.contains("&")) {
		prefix = prefix.replace("&", "§");
	    }
	}
	if (msgo.contains("{prefix}")) {
	    msgo = msgo.replace("{prefix}", prefix);
	}
	return msgo;
    }

    /**
     * Fills {player} and {world} from the chatting player, then {message} with the raw chat text.
     */
    private String chatchange(String msgo, final String msg, final String player) {
	if (msgo.contains("{player}")) {
	    msgo = msgo.replace("{player}", player);
	}
	if (msgo.contains("{world}")) {
	    String w = Bukkit.getPlayer(player).getWorld().getName();
	    if (yaml.contains("worlds." + w)) {
		w = yaml.getString("worlds." + w);
	    }
	    msgo = msgo.replace("{world}", w);
	}
	if (msgo.contains("{message}")) {
	    msgo = msgo.replace("{message}", msg);
	}
	return msgo;
    }

    private void yamlload() {
	// The same fixed path that chatchange writes its defaults to.
	final File file = new File("plugins/ChatChange/Configuration.yml");
	yaml = YamlConfiguration.loadConfiguration(file);
    }
}
