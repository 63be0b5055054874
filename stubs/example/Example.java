// Minecraft server stand-in: a sneaking admin opens a furnace's editor and clicks it. Args: facing burn cook [slot ...]
package example;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.block.Furnace;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

public class Example {
    public static void main(String[] args) throws Exception {
        String main = new FileConfiguration(Example.class.getResourceAsStream("/plugin.yml")).getString("main");
        JavaPlugin plugin = (JavaPlugin) Class.forName(main).getDeclaredConstructor().newInstance();
        Bukkit.getPluginManager().enablePlugin(plugin);

        Block block = new World("world").getBlockAt(100, 64, -20);
        block.setType(Material.FURNACE);
        block.setData(new org.bukkit.material.Furnace(BlockFace.valueOf(args[0].toUpperCase())).getData());
        Furnace furnace = (Furnace) block.getState();
        furnace.setBurnTime(Short.parseShort(args[1]));
        furnace.setCookTime(Short.parseShort(args[2]));
        furnace.update();

        Player player = new Player();
        player.setSneaking(true);
        player.addPermission("jalrenor.admin");
        Bukkit.getPluginManager().callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, block));
        print(player, block);
        for (int i = 3; i < args.length; i++) {
            Bukkit.getPluginManager().callEvent(new InventoryClickEvent(player, player.getOpenInventory(), Integer.parseInt(args[i])));
            BukkitRunnable.tick(10);
            print(player, block);
        }

        Bukkit.getPluginManager().disablePlugin(plugin);
        System.out.println("plug-in disabled, editor " + (player.getOpenInventory() == null ? "closed" : "still open"));
    }

    private static void print(Player player, Block block) {
        Inventory inventory = player.getOpenInventory();
        System.out.println("== " + inventory.getTitle());
        for (int slot = 0; slot < inventory.getSize(); slot++) {
            ItemStack item = inventory.getItem(slot);
            if (item.getType() != Material.STAINED_GLASS_PANE || item.getDurability() != 7) {
                System.out.println(slot + " " + item.getType() + ":" + item.getDurability() + " " + item.getItemMeta().getDisplayName());
            }
        }
        Furnace furnace = (Furnace) block.getState();
        System.out.println("furnace facing " + ((org.bukkit.material.Furnace) furnace.getData()).getFacing()
                + ", burn time " + furnace.getBurnTime() + ", cook time " + furnace.getCookTime());
    }
}
