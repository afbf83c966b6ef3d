// Stand-in server: loads and enables the plugins named on its command line, then runs console lines
// from standard input until "stop":
//   as <name> <world> <permissions|-|op> <text>   a player types <text>
//   tab <text>                                     prints the tab completions of <text>
//   any other line                                 the console types it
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
    private final CommandSender console = new CommandSender("CONSOLE", List.of(), true);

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
        server.stop();
    }

    public Server(String... plugins) throws Exception {
        for (String plugin : plugins) pluginManager.getPlugins().add(JavaPlugin.load(this, new File(plugin)));
        pluginManager.getPlugins().forEach(plugin -> plugin.setEnabled(true));
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public void stop() {
        pluginManager.getPlugins().forEach(plugin -> plugin.setEnabled(false));
    }

    public void handle(String line) throws Exception {
        CommandSender sender = console;
        if (line.startsWith("as ")) {
            String[] words = line.split(" ", 5);
            List<String> permissions = List.of(words[3].toLowerCase().split(","));
            sender = new Player(words[1], () -> words[2], permissions, permissions.contains("op"));
            line = words[4];
        }
        boolean tab = line.startsWith("tab ");
        if (tab) line = line.substring(4);
        if (sender instanceof Player player) {
            if (!line.startsWith("/")) {
                System.out.println("<" + player.getName() + "> " + line);
                return;
            }
            if (!tab) {
                PlayerCommandPreprocessEvent event = new PlayerCommandPreprocessEvent(player, line);
                pluginManager.callEvent(event);
                if (event.isCancelled()) return;
            }
            line = line.substring(1);
        }
        String[] words = line.split(" ", tab ? -1 : 0);
        String[] args = Arrays.copyOfRange(words, 1, words.length);
        for (JavaPlugin plugin : pluginManager.getPlugins()) {
            PluginCommand command = plugin.getCommand(words[0].toLowerCase());
            if (command == null || !plugin.isEnabled()) continue;
            if (tab) System.out.println(command.tabComplete(sender, words[0], args));
            else command.execute(sender, words[0], args);
            return;
        }
        System.out.println("Unknown command: " + words[0]);
    }
}
