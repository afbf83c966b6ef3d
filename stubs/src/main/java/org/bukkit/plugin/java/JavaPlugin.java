// Stand-in for the server's plugin base class: plugin.yml, config.yml in plugins/<name>/, enable state.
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
    // Set by load() for the plugin it builds, so that getLogger() works while the subclass initializes.
    private static Server loadingServer;
    private static URLClassLoader loadingLoader;
    private static Map<String, Object> loadingDescription;

    private final Server server = loadingServer;
    private final URLClassLoader loader = loadingLoader;
    private final Map<String, Object> description = loadingDescription;
    /**
     * A plain Logger named after the plugin, unlike Bukkit's PluginLogger, which prefixes each
     * message with the plugin's name.
     */
    private final Logger logger = Logger.getLogger(getName());
    private final File configFile = new File("plugins/" + getName(), "config.yml");
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private FileConfiguration config;
    private boolean enabled;

    @SuppressWarnings("unchecked")
    protected JavaPlugin() {
        ((Map<String, ?>) description.getOrDefault("commands", Map.of())).keySet()
                .forEach(name -> commands.put(name, new PluginCommand()));
        loaded.add(this);
    }

    public static JavaPlugin load(Server server, File file) throws Exception {
        loadingServer = server;
        loadingLoader = new URLClassLoader(new URL[] {file.getCanonicalFile().toURI().toURL()}, JavaPlugin.class.getClassLoader());
        try (InputStream in = loadingLoader.findResource("plugin.yml").openStream()) {
            loadingDescription = new Yaml().load(in);
        }
        return (JavaPlugin) loadingLoader.loadClass((String) loadingDescription.get("main")).getDeclaredConstructor().newInstance();
    }

    // The latest loaded plugin whose jar or classes folder holds the class.
    public static JavaPlugin getProvidingPlugin(Class<?> type) {
        String location = type.getProtectionDomain().getCodeSource().getLocation().toString();
        for (int i = loaded.size() - 1; i >= 0; i--) {
            if (loaded.get(i).loader.getURLs()[0].toString().equals(location)) return loaded.get(i);
        }
        throw new IllegalArgumentException(type + " is in no plugin");
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    public String getName() {
        return (String) description.get("name");
    }

    public Logger getLogger() {
        return logger;
    }

    public Server getServer() {
        return server;
    }

    /**
     * Exact, case-sensitive lookup; Bukkit's getCommand lowercases the name and also tries the
     * form prefixed with the plugin's name.
     */
    public PluginCommand getCommand(String name) {
        return commands.get(name);
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        if (this.enabled == enabled) return;
        this.enabled = enabled;
        if (enabled) onEnable();
        else onDisable();
    }

    public FileConfiguration getConfig() {
        if (config == null) reloadConfig();
        return config;
    }

    /**
     * Unlike Bukkit, which also sets the jar's config.yml as defaults, only the file on disk is
     * read here.
     */
    public void reloadConfig() {
        config = FileConfiguration.load(configFile);
    }

    public void saveConfig() {
        getConfig().save(configFile);
    }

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
