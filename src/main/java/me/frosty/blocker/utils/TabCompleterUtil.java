/*
 * Offers tab completions: the names of the subcommands from a CommandManager it creates, kept when
 * they begin with the partly typed first argument.
 */
package me.frosty.blocker.utils;

import java.util.List;
import java.util.stream.Collectors;

import me.frosty.blocker.commands.Command;
import me.frosty.blocker.commands.CommandManager;

import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;

public final class TabCompleterUtil implements TabCompleter {

    private final CommandManager commandManager = new CommandManager();

    /**
     * Case is ignored, so args ["RE"] keep "reload"; any other argument count filters out every
     * name and gives an empty list.
     */
    @Override
    public List<String> onTabComplete(CommandSender sender, org.bukkit.command.Command command, String alias, String[] args) {
        // Only the first argument names a subcommand.
        return commandManager.getSubCommands().stream().map(Command::getName)
                .filter(name -> args.length == 1 && name.toLowerCase().startsWith(args[0].toLowerCase()))
                .collect(Collectors.toList());
    }
}
