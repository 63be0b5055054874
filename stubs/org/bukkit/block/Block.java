// Bukkit API stand-in.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.inventory.FurnaceInventory;
import org.bukkit.material.MaterialData;

public class Block {
    private final Location location;
    private Material type = Material.AIR;
    byte data;
    /**
     * Every block holds furnace times and inventory, kept across setType, unlike Bukkit.
     */
    short burnTime, cookTime;
    final FurnaceInventory inventory = new FurnaceInventory();

    public Block(Location location) { this.location = location; }

    public Location getLocation() { return location; }
    public Material getType() { return type; }
    public void setType(Material type) { this.type = type; }
    public void setData(byte data) { this.data = data; }

    public BlockState getState() {
        return type == Material.FURNACE || type == Material.BURNING_FURNACE ? new Furnace(this) : new BlockState(this, new MaterialData(data));
    }
}
