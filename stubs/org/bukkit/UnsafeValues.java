// Bukkit API stand-in: no game client draws the tag here, so the item only keeps its text.
package org.bukkit;

import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class UnsafeValues {
    /** The tag replaces the item's own meta, display name included. */
    public ItemStack modifyItemStack(ItemStack stack, String arguments) {
        stack.setItemMeta(new ItemMeta(arguments));
        return stack;
    }
}
