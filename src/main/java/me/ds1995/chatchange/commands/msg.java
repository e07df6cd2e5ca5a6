package me.ds1995.chatchange.commands;

import java.io.File;
import java.util.Arrays;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

/**
 * Handles /msg PLAYER WORDS by sending the "Msg sender" template to the sender and "Msg target" to
 * PLAYER.
 */
public class msg implements CommandExecutor {

    /** The first word of the two template keys; tell sets "Tell". */
    protected String key = "Msg";

    @Override
    public boolean onCommand(final CommandSender sender, final Command cmd, final String label, final String[] args) {
	// Returning false with fewer than two words makes Bukkit show the command's usage text.
	if (args.length < 2) {
	    return false;
	}
	final Player target = Bukkit.getPlayer(args[0]);
	if (target == null) {
	    sender.sendMessage(args[0] + " is not online.");
	    return true;
	}
	final YamlConfiguration yaml = YamlConfiguration.loadConfiguration(new File("plugins/ChatChange/Configuration.yml"));
	final String message = String.join(" ", Arrays.copyOfRange(args, 1, args.length));
	sender.sendMessage(fill(yaml.getString(key + " sender"), sender.getName(), target.getName(), message));
	target.sendMessage(fill(yaml.getString(key + " target"), sender.getName(), target.getName(), message));
	return true;
    }

    /** The typed message goes in last, so that its text stays as typed. */
    private String fill(final String template, final String player, final String target, final String message) {
	return template.replace("{prefix_player}", say.prefix(player)).replace("{suffix_player}", say.suffix(player))
		.replace("{prefix_target}", say.prefix(target)).replace("{suffix_target}", say.suffix(target))
		.replace("{targetplayer}", target).replace("{player}", player).replace("{message}", message);
    }
}
