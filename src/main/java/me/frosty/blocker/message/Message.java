/*
 * Maps each player-facing message to a config path and reads it from the current configuration on
 * every call, so text changed by a reload is used at once. Before the text is returned or sent,
 * its '&' codes are translated into Bukkit color codes.
 */
package me.frosty.blocker.message;

import java.util.ArrayList;
import java.util.List;

import me.frosty.blocker.Blocker;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.java.JavaPlugin;

public enum Message{
    COMMAND("messages.invalidCommand"),
    STRING("messages.invalidString"),
    // Using the same key as COMMAND
    DENY("messages.invalidCommand"),
    ERROR("messages.errorMessage"),
    RELOAD("messages.reloadMessage"),
    INVALID("messages.invalid");

    /**
     * Resolved for each constant from the plugin that loaded Blocker, so it reads the same
     * configuration as Blocker.getInstance().
     */
    private final JavaPlugin PLUGIN = JavaPlugin.getProvidingPlugin(Blocker.class);
    private final String configPath;

    Message(final String configPath) {
        this.configPath = configPath;
    }

    public String getMessage() {
        return this.convertMessage(PLUGIN.getConfig().getString(this.configPath));
    }

    public void send(final CommandSender commandSender) {
        commandSender.sendMessage(this.convertMessage(PLUGIN.getConfig().getString(this.configPath)));
    }

    /**
     * Reads a list entry from the given plugin and colorizes each line in order. A path that holds
     * no list gives an empty result.
     */
    public List<String> getMultilineMessage(Blocker plugin) {
        final List<String> convertedMessages = new ArrayList<>();
        plugin.getConfig().getStringList(this.configPath).forEach(message -> convertedMessages.add(convertMessage(message)));
        return convertedMessages;
    }

    private String convertMessage(final String message) {
        return this.colorize(message);
    }

    private String colorize(final String s) {
        // Example: "&cBlocked &lnow" becomes a red "Blocked" followed by a bold "now". A '&' that
        // is not followed by a valid code stays as it is.
        return ChatColor.translateAlternateColorCodes('&', s);
    }
}
