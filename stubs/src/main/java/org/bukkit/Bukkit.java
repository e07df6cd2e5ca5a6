// Stand-in for Bukkit's static access to the server: the online players, the plugin manager and broadcasts.
package org.bukkit;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

public final class Bukkit {

    public static final Map<String, Player> players = new HashMap<>();
    private static final PluginManager pluginManager = new PluginManager();

    public static PluginManager getPluginManager() {
	return pluginManager;
    }

    public static Player getPlayer(final String name) {
	return players.get(name);
    }

    public static void broadcastMessage(final String message) {
	System.out.println(message);
    }
}
