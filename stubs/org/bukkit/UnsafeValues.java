// Bukkit API stand-in: no game client draws the tag here; it only replaces the item's meta.
package org.bukkit;

import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class UnsafeValues {
    public ItemStack modifyItemStack(ItemStack stack, String arguments) {
        stack.setItemMeta(new ItemMeta());
        return stack;
    }
}
