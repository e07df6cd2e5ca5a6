// Stand-in for a Bukkit plug-in command: its name and usage from plugin.yml and the executor that the plug-in sets.
package org.bukkit.command;

public class Command {

    private final String name;
    public final String usage;
    public CommandExecutor executor;

    public Command(final String name, final String usage) {
	this.name = name;
	this.usage = usage;
    }

    public String getName() {
	return name;
    }

    public void setExecutor(final CommandExecutor executor) {
	this.executor = executor;
    }
}
