package me.frosty.blocker.utils;

import java.util.ArrayList;
import java.util.List;

import me.frosty.blocker.commands.Command;
import me.frosty.blocker.commands.CommandManager;

import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;

public final class TabCompleterUtil implements TabCompleter {

    private final CommandManager commandManager = new CommandManager();

    @Override
    public List<String> onTabComplete(CommandSender sender, org.bukkit.command.Command command, String alias, String[] args) {
        final List<String> completions = new ArrayList<>();
        // Only the first argument names a subcommand.
        if (args.length == 1) {
            for (Command subCommand : commandManager.getSubCommands()) {
                if (subCommand.getName().toLowerCase().startsWith(args[0].toLowerCase())) {
                    completions.add(subCommand.getName());
                }
            }
        }
        return completions;
    }
}
