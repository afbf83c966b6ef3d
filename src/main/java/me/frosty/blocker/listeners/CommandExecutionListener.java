/*
 * Screens every player command against the profiles under the config's "profile" section and
 * cancels the commands a profile blocks. A profile applies to a player who holds its permission
 * (default blocker.<profile>) and is in one of its worlds. It then blocks the command when the
 * argument text is listed under strings or the label is listed under commands, and sends the
 * STRING or COMMAND message. The config is read afresh for each event.
 */
package me.frosty.blocker.listeners;

import java.util.List;
import java.util.logging.Logger;
import java.util.stream.Collectors;

import me.clip.placeholderapi.PlaceholderAPI;
import me.frosty.blocker.Blocker;
import me.frosty.blocker.message.Message;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

public class CommandExecutionListener implements Listener {

    /**
     * Captured when the listener is built, so Blocker must set its instance before it registers
     * this listener.
     */
    private final Blocker plugin = Blocker.getInstance();
    private final Logger logger;

    public CommandExecutionListener() {
        this.logger = plugin.getLogger();
    }

    @EventHandler(priority = EventPriority.HIGH)
    public void onCommandExecution(PlayerCommandPreprocessEvent event) {
        Player player = event.getPlayer();
        // reloadConfig() replaces the configuration object, so read the current one.
        FileConfiguration config = plugin.getConfig();
        // Profiles are not exclusive: each matching profile sends its own message, even when an
        // earlier one has already cancelled the event.
        for (String profile : config.getConfigurationSection("profile").getKeys(false)) {

            String permission = config.getString("profile."+profile+".permission", "blocker." + profile);
            List<String> commands = config.getStringList("profile."+profile+".commands");
            List<String> worlds = config.getStringList("profile."+profile+".worlds");
            List<String> strings = config.getStringList("profile."+profile+".strings");

            // Convert to lower case
            commands = commands.stream().map(String::toLowerCase).collect(Collectors.toList());
            // Every list is lowercased so that the comparisons below ignore case against the
            // lowercased player input.
            worlds = worlds.stream().map(String::toLowerCase).collect(Collectors.toList());
            strings = strings.stream().map(String::toLowerCase).collect(Collectors.toList());

            // debug
            consoleLogger("Checking profile: " + profile);

            // The permission node is lowercased before the check, so a mixed-case value in the
            // config is looked up in lower case.
            if (!player.hasPermission(permission.toLowerCase())) continue;
            consoleLogger("User has permission: " + permission);
            // An empty or missing worlds list means the profile never applies.
            if (!worlds.contains(player.getWorld().getName().toLowerCase())) continue;
            consoleLogger("User is in a blocked world: " + worlds);
            consoleLogger("User executed command: " + event.getMessage());
            // Example: "/essentials:Home  my base" splits into "/essentials:Home" and "my base".
            // The label becomes "essentials:home" and baseLabel becomes "home", so listing either
            // one blocks the command. Every slash is removed, and without a colon indexOf gives
            // -1, so baseLabel equals label.
            String[] parts = event.getMessage().trim().split("\\s+", 2);
            String label = parts[0].toLowerCase().replace("/", "");
            String baseLabel = label.substring(label.indexOf(':') + 1);
            if (parts.length > 1) {
                // Runs of whitespace collapse to one space, so "me   diamond" is matched as "me
                // diamond". An entry must equal the whole argument text, not just a prefix.
                String string = parts[1].trim().replaceAll("\\s+", " ");
                if (strings.contains(string.toLowerCase())) {
                    player.sendMessage(PlaceholderAPI.setPlaceholders(player, Message.STRING.getMessage()));
                    event.setCancelled(true);
                    // A string match skips the command check, so one profile sends at most one
                    // message for each command.
                    continue;
                }
            }
            if (commands.contains(label) || commands.contains(baseLabel)) {
                player.sendMessage(PlaceholderAPI.setPlaceholders(player, Message.COMMAND.getMessage()));
                event.setCancelled(true);
            }
        }
    }

    private void consoleLogger(String message ) {
        // Logs only when consoleLogging equals "enabled", ignoring case.
        if (plugin.getConfig().getString("consoleLogging").equalsIgnoreCase("enabled")) {
            logger.info(message);
        }
    }
}
