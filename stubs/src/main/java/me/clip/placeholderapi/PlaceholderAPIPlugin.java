// Stand-in: the PlaceholderAPI plugin, which the stand-in server loads under the name PlaceholderAPI.
package me.clip.placeholderapi;

import org.bukkit.plugin.java.JavaPlugin;

public final class PlaceholderAPIPlugin extends JavaPlugin {
}
