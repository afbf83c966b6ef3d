// Stand-in for a player: a command sender in a world.
package org.bukkit.entity;

import java.util.List;

import org.bukkit.World;
import org.bukkit.command.CommandSender;

public class Player extends CommandSender {

    private final World world;

    public Player(String name, World world, List<String> permissions, boolean op) {
        super(name, permissions, op);
        this.world = world;
    }

    public World getWorld() {
        return world;
    }
}
