// Bukkit API stand-in.
package org.bukkit;

import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.PluginManager;

public final class Bukkit {
    private static final PluginManager pluginManager = new PluginManager();
    private static final UnsafeValues unsafe = new UnsafeValues();

    /**
     * Owner ignored here, unlike Bukkit, which keeps it as holder.
     */
    public static Inventory createInventory(Object owner, int size, String title) {
        return new Inventory(size, title);
    }

    public static PluginManager getPluginManager() { return pluginManager; }

    public static UnsafeValues getUnsafe() { return unsafe; }
}
