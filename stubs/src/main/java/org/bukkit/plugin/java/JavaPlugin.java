// Stand-in for Bukkit's JavaPlugin: the plug-in's commands from plugin.yml, its logger and onEnable.
package org.bukkit.plugin.java;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.command.Command;

public abstract class JavaPlugin {

    public final Map<String, Command> commands = new HashMap<>();

    public Command getCommand(final String name) {
	return commands.get(name);
    }

    public Logger getLogger() {
	return Logger.getLogger(getClass().getName());
    }

    public abstract void onEnable();
}
