// Stand-in for Bukkit's CommandExecutor: runs a command; false makes the server send the usage.
package org.bukkit.command;

public interface CommandExecutor {

    boolean onCommand(CommandSender sender, Command cmd, String label, String[] args);
}
