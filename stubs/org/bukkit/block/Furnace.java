// Bukkit API stand-in: burn and cook time change the block at once, as in CraftBukkit 1.11.
package org.bukkit.block;

import org.bukkit.inventory.FurnaceInventory;

public class Furnace extends BlockState {
    Furnace(Block block) { super(block, new org.bukkit.material.Furnace(block.data)); }

    public short getBurnTime() { return getBlock().burnTime; }
    public void setBurnTime(short burnTime) { getBlock().burnTime = burnTime; }
    public short getCookTime() { return getBlock().cookTime; }
    public void setCookTime(short cookTime) { getBlock().cookTime = cookTime; }
    public FurnaceInventory getInventory() { return getBlock().inventory; }
}
