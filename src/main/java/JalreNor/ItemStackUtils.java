package JalreNor;

import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStackUtils {

    /**
     * Will create an item with a display name.
     * @param material Material of the item
     * @param amount Amount of the item
     * @param data Data value of the item, used as its durability
     * @param name Display name of the item
     * @return The created item
     */
    public static ItemStack getItem(Material material, int amount, int data, String name) {
        // The data value is narrowed to a short, so values past 32767 wrap, e.g. 32768 becomes
        // -32768.
        ItemStack item = new ItemStack(material, amount, (short) data);
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(name);
        item.setItemMeta(meta);
        return item;
    }

    /**
     * Will create a player head wearing a texture.
     * @param name Display name of the head
     * @param texture Base64 encoded texture of the head
     * @return The created head
     */
    public static ItemStack getTexturedSkull(String name, String texture) {
        //The same texture gets the same id, so the client can reuse the loaded skin
        UUID id = UUID.nameUUIDFromBytes(texture.getBytes());
        // Data value 3 picks the player head variant. Base64 has no double quote, so the texture
        // can sit inside the quoted tag value as is.
        ItemStack skull = Bukkit.getUnsafe().modifyItemStack(new ItemStack(Material.SKULL_ITEM, 1, (short) 3),
                "{SkullOwner:{Id:\"" + id + "\",Properties:{textures:[{Value:\"" + texture + "\"}]}}}");

        //The tag replaced the display name of the item
        ItemMeta meta = skull.getItemMeta();
        meta.setDisplayName(name);
        skull.setItemMeta(meta);
        return skull;
    }
}
