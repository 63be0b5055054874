// Bukkit API stand-in.
package org.bukkit.entity;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;

public class Player {
    private final Set<String> permissions = new HashSet<>();
    private boolean sneaking;
    private Inventory openInventory;

    public boolean isSneaking() { return sneaking; }
    public void setSneaking(boolean sneaking) { this.sneaking = sneaking; }
    public boolean hasPermission(String name) { return permissions.contains(name); }
    public void addPermission(String name) { permissions.add(name); }
    /**
     * Null when nothing is open; Bukkit always returns a view.
     */
    public Inventory getOpenInventory() { return openInventory; }

    /**
     * Drops the old inventory without a close event, unlike Bukkit.
     */
    public void openInventory(Inventory inventory) {
        openInventory = inventory;
        inventory.getViewers().add(this);
    }

    public void closeInventory() {
        if (openInventory == null) return;
        openInventory.getViewers().remove(this);
        openInventory = null;
        Bukkit.getPluginManager().callEvent(new InventoryCloseEvent(this));
    }
}
