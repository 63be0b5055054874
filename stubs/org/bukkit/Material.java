// Bukkit API stand-in.
package org.bukkit;

public enum Material {
    AIR, FURNACE, BURNING_FURNACE, STAINED_GLASS_PANE, WOOD_BUTTON, COAL, LAVA_BUCKET, IRON_FENCE, SKULL_ITEM
}
