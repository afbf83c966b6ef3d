/*
 * Dispatches /blocker to sub-commands kept in a set, which the constructor fills with the reload
 * command alone.
 */
package me.frosty.blocker.commands;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import me.frosty.blocker.commands.subs.ReloadCommand;
import me.frosty.blocker.message.Message;

import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public final class CommandManager implements CommandExecutor {

    private final Set<Command> subCommands;

    public CommandManager(){
        subCommands = new HashSet<>();
        subCommands.add(new ReloadCommand(this));
    }

    public Set<Command> getSubCommands(){
        return subCommands;
    }

    @Override
    public boolean onCommand(CommandSender sender, org.bukkit.command.Command command, String label, String[] args) {
        // With no arguments the set's first element runs, which is the reload command here. The
        // permission check below is skipped, so that command must do its own check.
        if (args.length == 0){
            getSubCommands().iterator().next().execute(sender, args);
            return true;
        }
        // Example: "/blocker RELOAD x" matches "reload", requires blocker.reload and runs with
        // ["x"]. An unmatched name sends nothing and still returns true, so Bukkit never prints
        // the usage text.
        for (Command subCommand : getSubCommands()){
            if (subCommand.getName().equalsIgnoreCase(args[0])) {
                if (sender.hasPermission("blocker." + subCommand.getName().toLowerCase())) {
                    subCommand.execute(sender, Arrays.copyOfRange(args, 1, args.length));
                    return true;
                } else {
                    sender.sendMessage(Message.DENY.getMessage());
                    return true;
                }
            }
        }
        return true;
    }
}
