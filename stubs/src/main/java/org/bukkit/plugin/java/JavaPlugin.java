// Stand-in for the server's plugin base class: plugin.yml, data folder plugins/<name>/, config.yml and enable state.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {

    private static final List<JavaPlugin> loaded = new ArrayList<>();
    // What load() hands to the plugin it is building, before the plugin's own fields initialize.
    private static Server loadingServer;
    private static URLClassLoader loadingLoader;
    private static Map<String, Object> loadingDescription;

    private final Server server = loadingServer;
    private final URLClassLoader loader = loadingLoader;
    private final String name = (String) loadingDescription.get("name");
    private final Logger logger = Logger.getLogger(name);
    private final File configFile = new File("plugins/" + name, "config.yml");
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private FileConfiguration config;
    private boolean enabled;

    @SuppressWarnings("unchecked")
    protected JavaPlugin() {
        ((Map<String, ?>) loadingDescription.getOrDefault("commands", Map.of())).keySet()
                .forEach(command -> commands.put(command, new PluginCommand()));
        loaded.add(this);
    }

    /** Loads the plugin in a jar, or in a folder, that holds plugin.yml. */
    public static JavaPlugin load(Server server, File file) throws Exception {
        loadingServer = server;
        loadingLoader = new URLClassLoader(new URL[] {file.getCanonicalFile().toURI().toURL()}, JavaPlugin.class.getClassLoader());
        try (InputStream in = loadingLoader.findResource("plugin.yml").openStream()) {
            loadingDescription = new Yaml().load(in);
        }
        return (JavaPlugin) loadingLoader.loadClass((String) loadingDescription.get("main")).getDeclaredConstructor().newInstance();
    }

    /** The plugin whose jar or classes folder holds the class; the latest loaded, if that folder was loaded again. */
    public static JavaPlugin getProvidingPlugin(Class<?> type) {
        String location = type.getProtectionDomain().getCodeSource().getLocation().toString();
        for (int i = loaded.size() - 1; i >= 0; i--) {
            if (loaded.get(i).loader.getURLs()[0].toString().equals(location)) return loaded.get(i);
        }
        throw new IllegalArgumentException(type + " is not in a plugin");
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    public final String getName() {
        return name;
    }

    public final Logger getLogger() {
        return logger;
    }

    public final Server getServer() {
        return server;
    }

    public final PluginCommand getCommand(String name) {
        return commands.get(name);
    }

    public final boolean isEnabled() {
        return enabled;
    }

    public final void setEnabled(boolean enabled) {
        if (this.enabled == enabled) return;
        this.enabled = enabled;
        if (enabled) onEnable();
        else onDisable();
    }

    public FileConfiguration getConfig() {
        if (config == null) reloadConfig();
        return config;
    }

    public void reloadConfig() {
        config = FileConfiguration.load(configFile);
    }

    public void saveConfig() {
        getConfig().save(configFile);
    }

    /** Copies the plugin's own config.yml into its data folder, unless one is there. */
    public void saveDefaultConfig() {
        if (configFile.exists()) return;
        configFile.getParentFile().mkdirs();
        try (InputStream in = loader.findResource("config.yml").openStream()) {
            Files.copy(in, configFile.toPath());
        } catch (IOException x) {
            throw new UncheckedIOException(x);
        }
    }
}
