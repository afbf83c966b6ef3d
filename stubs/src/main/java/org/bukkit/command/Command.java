// Stand-in for a server command, as handed to executors.
package org.bukkit.command;

public abstract class Command {
}
