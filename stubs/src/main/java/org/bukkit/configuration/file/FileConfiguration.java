// Stand-in for a YAML configuration file, read and written with SnakeYAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration extends ConfigurationSection {

    private FileConfiguration(Map<String, Object> map) {
        super(map == null ? new LinkedHashMap<>() : map);
    }

    /** Empty when the file is missing or empty. */
    public static FileConfiguration load(File file) {
        if (!file.exists()) return new FileConfiguration(null);
        try (Reader reader = new FileReader(file)) {
            return new FileConfiguration(new Yaml().load(reader));
        } catch (IOException x) {
            // Unlike Bukkit's YamlConfiguration.loadConfiguration, which logs read errors and
            // returns an empty config, this throws.
            throw new UncheckedIOException(x);
        }
    }

    public void save(File file) {
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        try (Writer writer = new FileWriter(file)) {
            new Yaml(options).dump(map, writer);
        } catch (IOException x) {
            throw new UncheckedIOException(x);
        }
    }
}
