/*
 * Makes sure the configuration file exists with a default template for every message key, then
 * records whether PermissionsEx is loaded and registers the event listener and the four command
 * executors. The config step runs first, so the file on disk is complete before any listener or
 * command loads it. The listener and commands re-read that same file on each use rather than
 * reading the static yaml field. They also read the static plugin field to decide whether to ask
 * PermissionsEx for prefixes and suffixes.
 */
package me.ds1995.chatchange;

import java.io.File;
import java.io.IOException;

import me.ds1995.chatchange.commands.me;
import me.ds1995.chatchange.commands.msg;
import me.ds1995.chatchange.commands.say;
import me.ds1995.chatchange.commands.tell;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class chatchange extends JavaPlugin {

    /**
     * Holds the configuration as loaded and defaulted during enable; other classes load their own
     * copies from the same file.
     */
    public static YamlConfiguration yaml;
    /**
     * Stays null until onEnable runs; the prefix and suffix helpers call contains or
     * equalsIgnoreCase on it, so they rely on enable having run first.
     */
    public static String plugin = null;

    @Override
    public void onEnable() {
	config();
	// Sets plugin to "Pex" when PermissionsEx is loaded, otherwise to "".
	plugin();

	Bukkit.getPluginManager().registerEvents(new listen(), this);
	this.getCommand("msg").setExecutor(new msg());
	this.getCommand("tell").setExecutor(new tell());
	this.getCommand("say").setExecutor(new say());
	this.getCommand("me").setExecutor(new me());
    }

    private void plugin() {
	if (Bukkit.getPluginManager().getPlugin("PermissionsEx") != null)
	    plugin = "Pex";
	else
	    plugin = "";
    }

    private void config() {
	// These relative paths resolve against the server's working directory; the listener and the
	// commands hardcode the same file path.
	File folder = new File("plugins/ChatChange");
	File file = new File("plugins/ChatChange/Configuration.yml");

	if (!folder.exists()) {
	    folder.mkdir();
	}

	if (!file.exists()) {
	    try {
		file.createNewFile();
		getLogger().info("Configurationfile created!");
	    } catch (IOException e) {
		e.printStackTrace();
		getLogger().info("Could not create configurationfile! Contact the developer!");
	    }
	}

	// A newly created, empty file loads as an empty configuration, so every check below fills in
	// its default.
	yaml = YamlConfiguration.loadConfiguration(file);

	// Each key is set only when absent, so values already edited in the file are kept and only
	// missing keys are added.
	if (!yaml.contains("Global chat")) {
	    yaml.set("Global chat", "{world} {prefix}{player}{suffix}: {message}");
	}
	if (!yaml.contains("Msg sender")) {
	    yaml.set("Msg sender", "To {prefix_target}{targetplayer}{suffix_target}: {message}");
	}

	if (!yaml.contains("Msg target")) {
	    yaml.set("Msg target", "From {prefix_player}{player}{suffix_player}: {message}");
	}

	if (!yaml.contains("Tell sender")) {
	    yaml.set("Tell sender", "To {prefix_target}{targetplayer}{suffix_target}: {message}");
	}

	if (!yaml.contains("Tell target")) {
	    yaml.set("Tell target", "From {prefix_player}{player}{suffix_player}: {message}");
	}

	if (!yaml.contains("Say")) {
	    yaml.set("Say", "ATTENTION! {prefix}{player}{suffix}: {message}");
	}
	if (!yaml.contains("Join")) {
	    yaml.set("Join", "{prefix}{player}{suffix} join the game");
	}
	if (!yaml.contains("Quit")) {
	    yaml.set("Quit", "{prefix}{player}{suffix} leaved the game");
	}
	if (!yaml.contains("Me")) {
	    yaml.set("Me", "{prefix}{player}{suffix} {message}");
	}
	try {
	    // Writes the defaults back so the file lists every key for editing.
	    yaml.save(file);
	} catch (IOException e) {
	    e.printStackTrace();
	}

    }

}
