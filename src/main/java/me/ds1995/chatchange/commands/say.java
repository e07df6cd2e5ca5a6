/*
 * Runs a broadcast command: it joins the arguments into one space-separated message and re-reads
 * the configuration. It then takes the template stored under key, fills the {player}, {prefix},
 * {suffix}, {world} and {message} placeholders, and broadcasts the result. The static prefix and
 * suffix helpers ask PermissionsEx for the sender's own value, fall back to a group value, and
 * turn & colour codes into § codes.
 */
package me.ds1995.chatchange.commands;

import java.io.File;

import me.ds1995.chatchange.chatchange;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

import ru.tehkode.permissions.PermissionGroup;
import ru.tehkode.permissions.bukkit.PermissionsEx;

public class say implements CommandExecutor {

    /**
     * Static and replaced by yamlload on every command, so edits to the file apply without a
     * restart.
     */
    public static YamlConfiguration yaml;
    /** The command's name and the key of its template; me sets "Me". */
    protected String key = "Say";

    @Override
    public boolean onCommand(final CommandSender sender, final Command cmd, final String label, final String[] args) {
	// A command name that differs from key does nothing and still returns true.
	if (cmd.getName().equalsIgnoreCase(key)) {
	    // Returning false with no arguments makes Bukkit show the command's usage text.
	    if (args.length > 0) {
		yamlload();
		String player = sender.getName();
		String msg = null;
		// Joins the arguments with single spaces, e.g. ["hi", "all"] gives "hi all".
		for (final String part : args) {
		    if (msg == null) {
			msg = part;
		    } else {
			msg += " " + part;
		    }
		}
		String message = yaml.getString(key);
		if (message.contains("{player}")) {
		    message = message.replace("{player}", player);
		}
		if (message.contains("{prefix}")) {
		    message = message.replace("{prefix}", prefix(player));
		}
		if (message.contains("{suffix}")) {
		    message = message.replace("{suffix}", suffix(player));
		}
		if (message.contains("{world}")) {
		    // Console senders have no world, so {world} becomes empty; a world listed under
		    // worlds.<name> is shown by its configured alias instead.
		    String w = "";
		    if (sender instanceof Player) {
			final Player p = (Player) sender;
			w = p.getWorld().getName();
			if (yaml.contains("worlds." + w)) {
			    w = yaml.getString("worlds." + w);
			}
		    }
		    message = message.replace("{world}", w);
		}
		// The typed text goes in last, so placeholders the sender types are not expanded.
		if (message.contains("{message}")) {
		    message = message.replace("{message}", msg);
		}
		Bukkit.broadcastMessage(message);
	    } else {
		return false;
	    }
	}
	return true;
    }

    static String suffix(final String player) {
	String suffix = "";
	// Without PermissionsEx the suffix stays empty; the user's own suffix wins, otherwise the last
	// group in getGroups() with a non-empty suffix is used.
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
		// Turns & codes into § codes, which clients read as formatting, e.g. "&c" becomes "§c".
		suffix = suffix.replace("&", "§");
	    }
	}
	return suffix;
    }

    static String prefix(final String player) {
	String prefix = "";
	// Same lookup rule as suffix: the user's own prefix first, else the last group with a
	// non-empty one.
	if (chatchange.plugin.equalsIgnoreCase("Pex")) {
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
	return prefix;
    }

    private void yamlload() {
	// The same fixed path that chatchange writes its defaults to.
	final File file = new File("plugins/ChatChange/Configuration.yml");
	yaml = YamlConfiguration.loadConfiguration(file);
    }
}
