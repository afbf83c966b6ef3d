// Stand-in server: loads and enables the plugins named on its command line, then runs console lines
// (see the README) from standard input until "stop".
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.List;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {

    private final PluginManager pluginManager = new PluginManager();

    public static void main(String[] args) throws Exception {
        Server server = new Server(args);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null && !line.equals("stop"); ) {
            try {
                server.handle(line);
            } catch (Exception x) {
                x.printStackTrace();
            }
        }
        server.pluginManager.getPlugins().forEach(plugin -> plugin.setEnabled(false));
    }

    public Server(String... plugins) throws Exception {
        for (String plugin : plugins) pluginManager.getPlugins().add(JavaPlugin.load(this, new File(plugin)));
        pluginManager.getPlugins().forEach(plugin -> plugin.setEnabled(true));
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public void handle(String line) throws Exception {
        CommandSender sender = new CommandSender("CONSOLE", List.of(), true);
        if (line.startsWith("as ")) {
            String[] words = line.split(" ", 5);
            List<String> permissions = List.of(words[3].toLowerCase().split(","));
            sender = new Player(words[1], () -> words[2], permissions, permissions.contains("op"));
            line = words[4];
        }
        boolean tab = line.startsWith("tab ");
        if (tab) line = line.substring(4);
        if (sender instanceof Player player && !tab) {
            PlayerCommandPreprocessEvent event = new PlayerCommandPreprocessEvent(player, line);
            pluginManager.callEvent(event);
            if (event.isCancelled()) return;
        }
        String[] words = line.replaceFirst("^/", "").split(" ", tab ? -1 : 0);
        String[] args = Arrays.copyOfRange(words, 1, words.length);
        for (JavaPlugin plugin : pluginManager.getPlugins()) {
            PluginCommand command = plugin.getCommand(words[0].toLowerCase());
            // A disabled plugin's command is skipped here and can end as "Unknown command",
            // whereas Bukkit's PluginCommand throws a CommandException when its plugin is
            // disabled.
            if (command == null || !plugin.isEnabled()) continue;
            if (tab) System.out.println(command.tabComplete(sender, words[0], args));
            else command.execute(sender, words[0], args);
            return;
        }
        System.out.println("Unknown command: " + words[0]);
    }
}
