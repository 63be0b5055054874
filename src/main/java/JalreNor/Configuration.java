package JalreNor;

import org.bukkit.configuration.file.FileConfiguration;

public class Configuration {

    private FileConfiguration config;

    /**
     * @param config The config.yml in the data folder of the plugin
     */
    public Configuration(FileConfiguration config) {
        this.config = config;
    }

    /**
     * Will get a message of the config.yml
     * @param name Name of the message
     * @return The text stored under this name
     */
    public String getMessage(String name) {
        // Gives null when config.yml has no entry under this name.
        return config.getString(name);
    }
}
