// Bukkit API stand-in: a snapshot of the block until update().
package org.bukkit.block;

import org.bukkit.inventory.FurnaceInventory;

public class Furnace extends BlockState {
    private short burnTime, cookTime;

    Furnace(Block block) {
        super(block, new org.bukkit.material.Furnace(block.data));
        burnTime = block.burnTime;
        cookTime = block.cookTime;
    }

    public short getBurnTime() { return burnTime; }
    public void setBurnTime(short burnTime) { this.burnTime = burnTime; }
    public short getCookTime() { return cookTime; }
    public void setCookTime(short cookTime) { this.cookTime = cookTime; }
    public FurnaceInventory getInventory() { return getBlock().inventory; }

    @Override
    public void update() {
        super.update();
        getBlock().burnTime = burnTime;
        getBlock().cookTime = cookTime;
    }
}
