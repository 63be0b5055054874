// Bukkit API stand-in.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Player;

public class Inventory {
    private final ItemStack[] items;
    private final String title;
    private final List<Player> viewers = new ArrayList<>();

    public Inventory(int size, String title) {
        this.items = new ItemStack[size];
        this.title = title;
    }

    public String getTitle() { return title; }
    public int getSize() { return items.length; }
    public ItemStack getItem(int slot) { return items[slot]; }
    public void setItem(int slot, ItemStack item) { items[slot] = item; }
    public List<Player> getViewers() { return viewers; }
}
