// Bukkit API stand-in.
package org.bukkit.inventory.meta;

public class ItemMeta {
    private final String tag;
    private String displayName;

    public ItemMeta(String tag) { this.tag = tag; }

    public String getDisplayName() { return displayName; }
    public void setDisplayName(String displayName) { this.displayName = displayName; }
}
