// Stand-in for Bukkit's CommandSender: the console or a player, named; what is sent to it is printed as [to NAME] text.
package org.bukkit.command;

public class CommandSender {

    private final String name;

    public CommandSender(final String name) {
	this.name = name;
    }

    public String getName() {
	return name;
    }

    public void sendMessage(final String message) {
	System.out.println("[to " + name + "] " + message);
    }
}
