// Bukkit API stand-in.
package org.bukkit.configuration.file;

import java.io.InputStream;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
    private final Map<String, Object> values;

    public FileConfiguration(InputStream yaml) {
        values = new Yaml().load(yaml);
    }

    /**
     * Flat keys only, and non-strings throw, unlike Bukkit's getString.
     */
    public String getString(String path) { return (String) values.get(path); }
}
