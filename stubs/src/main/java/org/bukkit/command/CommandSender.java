// Stand-in for whoever sends commands: the console or a player. Messages print to standard output.
package org.bukkit.command;

import java.util.List;

public class CommandSender {

    private final String name;
    private final List<String> permissions;
    private final boolean op;

    public CommandSender(String name, List<String> permissions, boolean op) {
        this.name = name;
        this.permissions = permissions;
        this.op = op;
    }

    public String getName() {
        return name;
    }

    public void sendMessage(String message) {
        System.out.println("[" + name + "] " + message);
    }

    /** Operators hold every permission. */
    public boolean hasPermission(String permission) {
        return op || permissions.contains(permission.toLowerCase());
    }

    public boolean isOp() {
        return op;
    }
}
