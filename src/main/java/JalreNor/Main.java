package JalreNor;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

    /**
     * Null before onEnable, and it still holds the old plugin after onDisable.
     */
    private static Main instance;
    private Configuration configuration;
    private FurnaceHandler furnaceHandler;

    /**
     * Will load the messages and start the furnace editor.
     */
    @Override
    public void onEnable() {
        //The FurnaceHandler needs the instance to start its update task
        instance = this;
        // Writes the bundled config.yml only if none exists, so edited messages are kept.
        saveDefaultConfig();
        configuration = new Configuration(getConfig());

        furnaceHandler = new FurnaceHandler();
        Bukkit.getPluginManager().registerEvents(furnaceHandler, this);
    }

    /**
     * Will close all open furnace editors.
     */
    @Override
    public void onDisable() {
        furnaceHandler.reload();
    }

    /**
     * @return The running instance of the plugin
     */
    public static Main getInstance() {
        return instance;
    }

    /**
     * @return The messages of the config.yml
     */
    public Configuration getConfiguration() {
        return configuration;
    }
}
