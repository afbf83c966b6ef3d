/*
 * Reloads the plugin configuration from disk and reports the elapsed milliseconds. Console and
 * other non-player senders skip the permission check and get a plain text reply. Players need
 * blocker.reload or operator status, and their replies come from Message entries with
 * PlaceholderAPI placeholders filled in for them.
 */
package me.frosty.blocker.commands.subs;

import me.clip.placeholderapi.PlaceholderAPI;
import me.frosty.blocker.Blocker;
import me.frosty.blocker.commands.Command;
import me.frosty.blocker.commands.CommandManager;
import me.frosty.blocker.message.Message;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public final class ReloadCommand extends Command {

    public ReloadCommand(CommandManager commandManager) {
        super("reload", commandManager);
    }

    @Override
    public final String getDescription() {
        return "Reload configuration";
    }

    @Override
    public void execute(CommandSender sender, String[] args) {
        // Any sender that is not a Player returns inside this branch, so the casts to Player
        // further down only run for players.
        if (!(sender instanceof Player)) {
            long startTime = System.currentTimeMillis();
            Blocker.getInstance().reloadConfig();
            String estimatedTime = (System.currentTimeMillis() - startTime) + "";
            sender.sendMessage("Plugin Reloaded Successfully in " + estimatedTime + "ms!");
            return;
        }
        if (!sender.hasPermission("blocker.reload") && !sender.isOp()) {
            sender.sendMessage(PlaceholderAPI.setPlaceholders((Player) sender, Message.INVALID.getMessage()));
            return;
        }
        long startTime = System.currentTimeMillis();
        try {
            // If this throws a NullPointerException, the ERROR message is sent and the method
            // returns before any timing is reported.
            Blocker.getInstance().reloadConfig();
        } catch (NullPointerException x) {
            x.printStackTrace();
            sender.sendMessage(PlaceholderAPI.setPlaceholders((Player) sender, Message.ERROR.getMessage()));
            return;
        }
        String estimatedTime = (System.currentTimeMillis() - startTime) + "";
        // Players get no confirmation unless the config has a messages.reloadMessage entry.
        if (Blocker.getInstance().getConfig().isSet("messages.reloadMessage")) {
            // Example: a reload that takes 12 ms turns "Done in %time%ms" into "Done in 12ms".
            sender.sendMessage(PlaceholderAPI.setPlaceholders((Player) sender, Message.RELOAD.getMessage().replace("%time%", estimatedTime)));
        }
    }
}
