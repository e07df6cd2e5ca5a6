// Stand-in for a Bukkit player: a command sender in a world.
package org.bukkit.entity;

import org.bukkit.World;
import org.bukkit.command.CommandSender;

public class Player extends CommandSender {

    private final World world;

    public Player(final String name, final World world) {
	super(name);
	this.world = world;
    }

    public World getWorld() {
	return world;
    }
}
