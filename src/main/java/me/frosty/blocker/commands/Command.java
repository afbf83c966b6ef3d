/*
 * Base type for /blocker sub-commands: CommandManager matches the first argument against getName()
 * ignoring case, checks the permission blocker.<name lowercased>, and passes only the remaining
 * arguments to execute().
 */
package me.frosty.blocker.commands;

import org.bukkit.command.CommandSender;

public abstract class Command {

    private final String name;
    private final CommandManager commandManager;

    public Command(String name, CommandManager commandManager) {
        this.name = name;
        this.commandManager = commandManager;
    }

    protected final CommandManager getCommandManager(){
        return this.commandManager;
    }

    public abstract String getDescription();
    public abstract void execute(CommandSender commandSender, String[] arguments);

    public String getName(){
        return name;
    }
}
