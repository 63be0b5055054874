// Bukkit API stand-in.
package org.bukkit.inventory;

public class FurnaceInventory extends Inventory {
    public FurnaceInventory() { super(3, "Furnace"); }

    public ItemStack getSmelting() { return getItem(0); }
    public ItemStack getFuel() { return getItem(1); }
    public void setFuel(ItemStack fuel) { setItem(1, fuel); }
    public ItemStack getResult() { return getItem(2); }
}
