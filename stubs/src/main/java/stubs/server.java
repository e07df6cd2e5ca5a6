// Stand-in for a Bukkit server: enables PermissionsEx when its permissions.yml exists and the plug-in of plugin.yml, then plays console lines from standard input.
package stubs;

import static java.nio.charset.StandardCharsets.UTF_8;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Arrays;

import org.bspfsystems.yamlconfiguration.configuration.ConfigurationSection;
import org.bspfsystems.yamlconfiguration.file.YamlConfiguration;
import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.java.JavaPlugin;

import ru.tehkode.permissions.bukkit.PermissionsEx;

public class server {

    private static JavaPlugin plugin;

    public static void main(final String[] args) throws Exception {
	new File("plugins").mkdir();
	if (new File("plugins/PermissionsEx/permissions.yml").exists()) {
	    enable("PermissionsEx", new PermissionsEx());
	}
	final YamlConfiguration description = YamlConfiguration.loadConfiguration(
		new InputStreamReader(ClassLoader.getSystemResourceAsStream("plugin.yml"), UTF_8));
	plugin = (JavaPlugin) Class.forName(description.getString("main")).getDeclaredConstructor().newInstance();
	final ConfigurationSection commands = description.getConfigurationSection("commands");
	for (final String name : commands.getKeys(false)) {
	    plugin.commands.put(name, new Command(name, commands.getString(name + ".usage")));
	}
	enable(description.getString("name"), plugin);
	final BufferedReader in = new BufferedReader(new InputStreamReader(System.in, UTF_8));
	for (String line; (line = in.readLine()) != null;) {
	    try {
		play(line.trim().split(" +"));
	    } catch (final Exception e) {
		e.printStackTrace();
	    }
	}
    }

    private static void enable(final String name, final JavaPlugin enabled) {
	Bukkit.getPluginManager().plugins.put(name, enabled);
	enabled.onEnable();
    }

    private static void play(final String[] words) throws Exception {
	final String name = words.length > 1 ? words[1] : "";
	final String text = String.join(" ", Arrays.copyOfRange(words, Math.min(2, words.length), words.length));
	final Player player = Bukkit.getPlayer(name);
	if (words[0].equals("join")) {
	    final Player joined = new Player(name, new World(text.isEmpty() ? "world" : text));
	    Bukkit.players.put(name, joined);
	    print(new PlayerJoinEvent(joined, name + " joined the game"));
	} else if (words[0].equals("cmd") && words.length > 2 && (player != null || name.equals("console"))) {
	    final CommandSender sender = player != null ? player : new CommandSender("CONSOLE");
	    final Command command = plugin.getCommand(words[2]);
	    if (command == null) {
		sender.sendMessage("Unknown command. Type \"/help\" for help.");
	    } else if (!command.executor.onCommand(sender, command, words[2], Arrays.copyOfRange(words, 3, words.length))) {
		// The usage is sent as written, whereas Bukkit replaces <command> with the label and sends
		// each line separately.
		sender.sendMessage(command.usage);
	    }
	} else if (words[0].equals("quit") && player != null) {
	    print(new PlayerQuitEvent(player, name + " left the game"));
	    Bukkit.players.remove(name);
	} else if (words[0].equals("chat") && player != null) {
	    final AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player, text);
	    // Called on the input-reading thread, whereas Bukkit fires this event off the main thread
	    // for chat that players type.
	    Bukkit.getPluginManager().callEvent(event);
	    if (!event.isCancelled()) {
		// Bukkit formats the line with the event's format and sends it to its recipients; this
		// stub prints a fixed form.
		System.out.println("<" + name + "> " + event.getMessage());
	    }
	} else {
	    System.out.println("Lines: join NAME [WORLD], quit NAME, chat NAME TEXT, cmd NAME COMMAND ARGS");
	}
    }

    /** Hands a join or quit event to the listeners and prints the line that they leave in it. */
    private static void print(final PlayerEvent event) throws ReflectiveOperationException {
	Bukkit.getPluginManager().callEvent(event);
	System.out.println(event.getMessage());
    }
}
