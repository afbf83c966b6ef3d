/*
 * Plugin entry point that requires PlaceholderAPI, then wires the /blocker command to
 * CommandManager for execution and TabCompleterUtil for completion, and registers
 * CommandExecutionListener to screen player commands. The static instance is how the other classes
 * reach the plugin and its configuration.
 */
package me.frosty.blocker;

import java.util.logging.Logger;

import me.frosty.blocker.commands.CommandManager;
import me.frosty.blocker.listeners.CommandExecutionListener;
import me.frosty.blocker.utils.TabCompleterUtil;

import org.bukkit.plugin.java.JavaPlugin;

public final class Blocker extends JavaPlugin {

    private final Logger logger = this.getLogger();
    private static Blocker instance;

    public static Blocker getInstance() {
        return instance;
    }

    @Override
    public void onEnable() {
        saveDefaultConfig();
        // Set before the listener is built, because its constructor reads getInstance().
        instance = this;
        if (getServer().getPluginManager().getPlugin("PlaceholderAPI") == null) {
            logger.warning("PlaceholderAPI not detected. Disabling plugin!");
            this.setEnabled(false);
            return;
        }
        try {
            // getCommand returns null when "blocker" is not declared in plugin.yml; the catch only
            // prints the trace, so the listener below is still registered.
            this.getCommand("blocker").setExecutor(new CommandManager());
            this.getCommand("blocker").setTabCompleter(new TabCompleterUtil());
        } catch (NullPointerException x) {
            x.printStackTrace();
        }
        getServer().getPluginManager().registerEvents(new CommandExecutionListener(), this);
    }

    @Override
    public void onDisable() {
        saveConfig();
    }
}
