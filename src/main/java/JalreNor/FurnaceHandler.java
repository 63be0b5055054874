package JalreNor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.BlockFace;
import org.bukkit.block.BlockState;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.scheduler.BukkitRunnable;

public class FurnaceHandler implements Listener {

    /**
     * Keyed by player, so each player edits at most one furnace at a time. The stored state is
     * only a marker of which block is being edited; clickEditor reads a fresh state from its
     * block.
     */
    private Map<Player, BlockState> furnaceEditors = new HashMap<>();
    /**
     * One inventory per furnace location, shared by every viewer of that furnace. clickEditor uses
     * its values to recognise editor inventories.
     */
    private Map<Location, Inventory> furnaceInventories = new HashMap<>();

    /**
     * Will start the Inventory update task.
     */
    public FurnaceHandler() {
        // Runs every 10 ticks (half a second at 20 ticks per second), first after 10 ticks, so
        // open editors show burn and cook times counting down.
        new BukkitRunnable() {
            @Override
            public void run() {
                for (Map.Entry<Location, Inventory> entry : furnaceInventories.entrySet()) {
                    // Inventories nobody is looking at stay in the map but are not rebuilt.
                    if (entry.getValue().getViewers().size() > 0) {
                        // getState() takes a new snapshot each run, so the display follows the
                        // live furnace.
                        updateInventory(entry.getValue(), entry.getKey().getBlock().getState());
                    }
                }
            }
        }.runTaskTimer(Main.getInstance(), 10L, 10L);
    }

    /**
     * Will load the inventory for the furnace with this location.
     *
     * If you save a reference of a inventory for every furnace you can reuse this inventory instead over
     * recreating everytime the inventory.
     * @param location Location of the furnace
     * @return Inventory used for the furnace
     */
    private Inventory loadInventory(Location location) {
        //Check if the furnace has already a stored inventory
        if (furnaceInventories.containsKey(location)) {
            // Refreshed before reuse so a reopened editor shows current values, not those from its
            // last update.
            updateInventory(furnaceInventories.get(location), location.getBlock().getState());

            //return existing inventory
            return furnaceInventories.get(location);
        }

        //Will create the default inventory of the furnace editor
        Inventory inventory = Bukkit.createInventory(null, 54, Main.getInstance().getConfiguration().getMessage("InventoryName"));
        updateInventory(inventory, location.getBlock().getState());

        //Save the inventory for this furnace if he opens it another time
        furnaceInventories.put(location, inventory);
        return inventory;
    }

    /**
     * Will update the inventory of the furnace
     * @param inventory Inventory that should be updated
     * @param state BlockState of the furnace
     */
    private void updateInventory(Inventory inventory, BlockState state) {
        //Check if the given BlockState is a furnace
        if (!(state.getBlock().getState().getData() instanceof org.bukkit.material.Furnace)) return;
        // Both the material data and the block state must be furnaces for the casts below.
        // Otherwise the inventory is left as it was.
        if (!(state instanceof org.bukkit.block.Furnace)) return;

        //Cast block to furnace
        org.bukkit.material.Furnace materialFurnace = (org.bukkit.material.Furnace) state.getBlock().getState().getData();

        //Cast block to furnace
        org.bukkit.block.Furnace blockFurnace = (org.bukkit.block.Furnace) state;

        //Add glass panes to the inventory
        for (int i = 0; i < 54; i++) {
            // Fills all 54 slots (6 rows of 9) first, so every slot without a control shows a
            // filler pane.
            inventory.setItem(i, ItemStackUtils.getItem(Material.STAINED_GLASS_PANE, 1, 7, " "));
        }

        //Add the wood buttons to the inventory
        inventory.setItem(1, ItemStackUtils.getItem(Material.WOOD_BUTTON, 1, 0, Main.getInstance().getConfiguration().getMessage("RemoveTime")));
        // Slots 1, 3, 19 and 21 must match the cases in clickEditor. The top pair subtracts time
        // and the bottom pair adds it.
        inventory.setItem(3, ItemStackUtils.getItem(Material.WOOD_BUTTON, 1, 0, Main.getInstance().getConfiguration().getMessage("RemoveTime")));
        inventory.setItem(19, ItemStackUtils.getItem(Material.WOOD_BUTTON, 1, 0, Main.getInstance().getConfiguration().getMessage("AddTime")));
        inventory.setItem(21, ItemStackUtils.getItem(Material.WOOD_BUTTON, 1, 0, Main.getInstance().getConfiguration().getMessage("AddTime")));

        // The side the furnace already faces shows a red pane instead of an arrow skull. Slots 6,
        // 14, 16 and 24 surround slot 15 like a compass.
        inventory.setItem(6, materialFurnace.getFacing() == BlockFace.NORTH ? ItemStackUtils.getItem(Material.STAINED_GLASS_PANE, 1, 14, Main.getInstance().getConfiguration().getMessage("BlockedDirectionNorth")) : ItemStackUtils.getTexturedSkull("§bNorth", "eyJ0aW1lc3RhbXAiOjE0OTU3NTE4NzQyNzcsInByb2ZpbGVJZCI6ImZlZjAzOWVmZTZjZDQ5ODc5Yzg0MjZhM2U2MTM0Mjc3IiwicHJvZmlsZU5hbWUiOiJNSEZfQXJyb3dVcCIsInNpZ25hdHVyZVJlcXVpcmVkIjp0cnVlLCJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvZDQ4Yjc2OGM2MjM0MzJkZmIyNTlmYjNjMzk3OGU5OGRlYzExMWY3OWRiZDZjZDg4ZjIxMTU1Mzc0YjcwYjNjIn19fQ=="));
        inventory.setItem(14, materialFurnace.getFacing() == BlockFace.WEST ? ItemStackUtils.getItem(Material.STAINED_GLASS_PANE, 1, 14, Main.getInstance().getConfiguration().getMessage("BlockedDirectionWest")) : ItemStackUtils.getTexturedSkull("§bWest", "eyJ0aW1lc3RhbXAiOjE0OTU3NTE5MTYwNjksInByb2ZpbGVJZCI6ImE2OGYwYjY0OGQxNDQwMDBhOTVmNGI5YmExNGY4ZGY5IiwicHJvZmlsZU5hbWUiOiJNSEZfQXJyb3dMZWZ0Iiwic2lnbmF0dXJlUmVxdWlyZWQiOnRydWUsInRleHR1cmVzIjp7IlNLSU4iOnsidXJsIjoiaHR0cDovL3RleHR1cmVzLm1pbmVjcmFmdC5uZXQvdGV4dHVyZS8zZWJmOTA3NDk0YTkzNWU5NTViZmNhZGFiODFiZWFmYjkwZmI5YmU0OWM3MDI2YmE5N2Q3OThkNWYxYTIzIn19fQ=="));
        inventory.setItem(16, materialFurnace.getFacing() == BlockFace.EAST ? ItemStackUtils.getItem(Material.STAINED_GLASS_PANE, 1, 14, Main.getInstance().getConfiguration().getMessage("BlockedDirectionEast")) : ItemStackUtils.getTexturedSkull("§bEast", "eyJ0aW1lc3RhbXAiOjE0OTM4NjgxMDA2NzMsInByb2ZpbGVJZCI6IjUwYzg1MTBiNWVhMDRkNjBiZTlhN2Q1NDJkNmNkMTU2IiwicHJvZmlsZU5hbWUiOiJNSEZfQXJyb3dSaWdodCIsInNpZ25hdHVyZVJlcXVpcmVkIjp0cnVlLCJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvMWI2ZjFhMjViNmJjMTk5OTQ2NDcyYWVkYjM3MDUyMjU4NGZmNmY0ZTgzMjIxZTU5NDZiZDJlNDFiNWNhMTNiIn19fQ=="));
        inventory.setItem(24, materialFurnace.getFacing() == BlockFace.SOUTH ? ItemStackUtils.getItem(Material.STAINED_GLASS_PANE, 1, 14, Main.getInstance().getConfiguration().getMessage("BlockedDirectionSouth")) : ItemStackUtils.getTexturedSkull("§bSouth", "eyJ0aW1lc3RhbXAiOjE0OTU3NTIwMTE5NjIsInByb2ZpbGVJZCI6IjY4ZjU5YjliNWIwYjRiMDVhOWYyZTFkMTQwNWFhMzQ4IiwicHJvZmlsZU5hbWUiOiJNSEZfQXJyb3dEb3duIiwic2lnbmF0dXJlUmVxdWlyZWQiOnRydWUsInRleHR1cmVzIjp7IlNLSU4iOnsidXJsIjoiaHR0cDovL3RleHR1cmVzLm1pbmVjcmFmdC5uZXQvdGV4dHVyZS8yZGFkZDc1NWQwODUzNzM1MmJmN2E5M2UzYmI3ZGQ0ZDczMzEyMWQzOWYyZmI2NzA3M2NkNDcxZjU2MTE5NGRkIn19fQ=="));

        //Add the burn time, cook time and direction items to the inventory
        inventory.setItem(10, ItemStackUtils.getItem(Material.COAL, 1, 1, Main.getInstance().getConfiguration().getMessage("BurnTime").replace("%time%", String.valueOf(blockFurnace.getBurnTime() / 20.0))));
        // Furnace times are in ticks, shown in seconds: 200 ticks / 20.0 = 10.0.
        inventory.setItem(12, ItemStackUtils.getItem(Material.LAVA_BUCKET, 1, 0, Main.getInstance().getConfiguration().getMessage("CookTime").replace("%time%", String.valueOf(blockFurnace.getCookTime() / 20.0))));
        // Centre marker of the direction compass. Its slot has no case in clickEditor, so clicking
        // it only cancels the click.
        inventory.setItem(15, ItemStackUtils.getItem(Material.STAINED_GLASS_PANE, 1, 13, Main.getInstance().getConfiguration().getMessage("BlockDirection")));

        //Add the arrow skulls to the inventory
        inventory.setItem(38, ItemStackUtils.getTexturedSkull(Main.getInstance().getConfiguration().getMessage("ArrowFuel"), "eyJ0aW1lc3RhbXAiOjE0OTU3NTIwMTE5NjIsInByb2ZpbGVJZCI6IjY4ZjU5YjliNWIwYjRiMDVhOWYyZTFkMTQwNWFhMzQ4IiwicHJvZmlsZU5hbWUiOiJNSEZfQXJyb3dEb3duIiwic2lnbmF0dXJlUmVxdWlyZWQiOnRydWUsInRleHR1cmVzIjp7IlNLSU4iOnsidXJsIjoiaHR0cDovL3RleHR1cmVzLm1pbmVjcmFmdC5uZXQvdGV4dHVyZS8yZGFkZDc1NWQwODUzNzM1MmJmN2E5M2UzYmI3ZGQ0ZDczMzEyMWQzOWYyZmI2NzA3M2NkNDcxZjU2MTE5NGRkIn19fQ=="));
        // Slots 38, 40 and 42 sit one row above slots 47, 49 and 51, which show fuel, smelting and
        // result.
        inventory.setItem(40, ItemStackUtils.getTexturedSkull(Main.getInstance().getConfiguration().getMessage("ArrowSmelting"), "eyJ0aW1lc3RhbXAiOjE0OTU3NTIwMTE5NjIsInByb2ZpbGVJZCI6IjY4ZjU5YjliNWIwYjRiMDVhOWYyZTFkMTQwNWFhMzQ4IiwicHJvZmlsZU5hbWUiOiJNSEZfQXJyb3dEb3duIiwic2lnbmF0dXJlUmVxdWlyZWQiOnRydWUsInRleHR1cmVzIjp7IlNLSU4iOnsidXJsIjoiaHR0cDovL3RleHR1cmVzLm1pbmVjcmFmdC5uZXQvdGV4dHVyZS8yZGFkZDc1NWQwODUzNzM1MmJmN2E5M2UzYmI3ZGQ0ZDczMzEyMWQzOWYyZmI2NzA3M2NkNDcxZjU2MTE5NGRkIn19fQ=="));
        inventory.setItem(42, ItemStackUtils.getTexturedSkull(Main.getInstance().getConfiguration().getMessage("ArrowResult"), "eyJ0aW1lc3RhbXAiOjE0OTU3NTIwMTE5NjIsInByb2ZpbGVJZCI6IjY4ZjU5YjliNWIwYjRiMDVhOWYyZTFkMTQwNWFhMzQ4IiwicHJvZmlsZU5hbWUiOiJNSEZfQXJyb3dEb3duIiwic2lnbmF0dXJlUmVxdWlyZWQiOnRydWUsInRleHR1cmVzIjp7IlNLSU4iOnsidXJsIjoiaHR0cDovL3RleHR1cmVzLm1pbmVjcmFmdC5uZXQvdGV4dHVyZS8yZGFkZDc1NWQwODUzNzM1MmJmN2E5M2UzYmI3ZGQ0ZDczMzEyMWQzOWYyZmI2NzA3M2NkNDcxZjU2MTE5NGRkIn19fQ=="));

        //Add the glass pane items to the inventory
        inventory.setItem(48, ItemStackUtils.getItem(Material.STAINED_GLASS_PANE, 1, 9, Main.getInstance().getConfiguration().getMessage("GlassPaneDirection")));
        inventory.setItem(50, ItemStackUtils.getItem(Material.STAINED_GLASS_PANE, 1, 9, Main.getInstance().getConfiguration().getMessage("GlassPaneDirection")));

        //Show the items that should be smelted and burn in the furnace
        if (blockFurnace.getInventory().getFuel() == null) {
            // An empty furnace slot returns null and is shown as a placeholder item.
            inventory.setItem(47, ItemStackUtils.getItem(Material.IRON_FENCE, 1, 0, Main.getInstance().getConfiguration().getMessage("ItemNone")));
        } else {
            // Shows the furnace's own fuel item with its real type and amount.
            inventory.setItem(47, blockFurnace.getInventory().getFuel());
        }

        if (blockFurnace.getInventory().getSmelting() == null) {
            inventory.setItem(49, ItemStackUtils.getItem(Material.IRON_FENCE, 1, 0, Main.getInstance().getConfiguration().getMessage("ItemNone")));
        } else {
            inventory.setItem(49, blockFurnace.getInventory().getSmelting());
        }

        if (blockFurnace.getInventory().getResult() == null) {
            inventory.setItem(51, ItemStackUtils.getItem(Material.IRON_FENCE, 1, 0, Main.getInstance().getConfiguration().getMessage("ItemNone")));
        } else {
            inventory.setItem(51, blockFurnace.getInventory().getResult());
        }
    }

    /**
     * Will handle every click on a furnace
     * @param e PlayerInteractEvent
     */
    @EventHandler
    public void clickFurnace(PlayerInteractEvent e) {
        //Check if the clicked block is null
        if (e.getClickedBlock() == null) return;

        //Check if the action is not right click
        if (e.getAction() != Action.RIGHT_CLICK_BLOCK) return;

        //Check if the clicked block is a furnace
        if (e.getClickedBlock().getType() != Material.FURNACE && e.getClickedBlock().getType() != Material.BURNING_FURNACE)
            return;

        Player player = e.getPlayer();

        //Check if the player is sneaking
        if (!player.isSneaking()) return;

        //Cancel the furnace inventory to open
        e.setCancelled(true);

        // Used both for the per-block permission and as the key of the cached inventory.
        Location location = e.getClickedBlock().getLocation();

        //Check if the player has the permission to open this furnace
        if (!player.hasPermission("jalrenor.admin") && !player.hasPermission("jalrenor.location." + location.getWorld().getName() + "." + location.getBlockX() + "." + location.getBlockY() + "." + location.getBlockZ()))
            return;

        //Check if the player is not already the list
        if (furnaceEditors.containsKey(player)) return;

        //Add the player to the list
        furnaceEditors.put(player, e.getClickedBlock().getState());

        //Open the furnace editor inventory
        player.openInventory(loadInventory(location));
    }

    /**
     * Will handle clicks in the furnace editor
     * @param e InventoryClickEvent
     */
    @EventHandler
    public void clickEditor(InventoryClickEvent e) {
        //Check if the clicked item is null
        if (e.getCurrentItem() == null) return;

        //Check if there is no clicked inventory
        if (e.getClickedInventory() == null) return;

        // getWhoClicked returns a HumanEntity; the cast assumes a player.
        Player player = (Player) e.getWhoClicked();

        //Check if the player is using a Furnace Editor inventory
        if (!furnaceInventories.containsValue(e.getClickedInventory())) return;

        //Cancel the click on the item
        e.setCancelled(true);

        //Check if the player is not in the opening furnace inventory list
        if (!furnaceEditors.containsKey(player)) return;

        //Get the state of the furnace the player is editing
        BlockState state = furnaceEditors.get(player).getBlock().getState();

        //Check if the BlockState is not a Furnace
        if (state.getBlock().getType() != Material.FURNACE && state.getBlock().getType() != Material.BURNING_FURNACE)
            return;

        //Cast block to furnace
        org.bukkit.material.Furnace materialFurnace = (org.bukkit.material.Furnace) state.getData();

        //Cast block to furnace
        org.bukkit.block.Furnace blockFurnace = (org.bukkit.block.Furnace) state;

        //Check clicked item
        switch (e.getSlot()) {
            // The slot index is within the clicked inventory, the same numbering updateInventory
            // uses.
            case 1:
                // Steps are 10 ticks (half a second). A time already at or below zero is set to 0.
                blockFurnace.setBurnTime(blockFurnace.getBurnTime() <= 0 ? 0 : (short) (blockFurnace.getBurnTime() - 10));
                // The setters only change the snapshot; update() writes it back to the block.
                state.update();
                break;

            case 3:
                blockFurnace.setCookTime(blockFurnace.getCookTime() <= 0 ? 0 : (short) (blockFurnace.getCookTime() - 10));
                state.update();
                break;

            case 6:
                materialFurnace.setFacingDirection(BlockFace.NORTH);
                // Facing is block data, so it is written to the block directly and needs no
                // state.update().
                state.getBlock().setData(materialFurnace.getData());
                break;

            case 14:
                materialFurnace.setFacingDirection(BlockFace.WEST);
                state.getBlock().setData(materialFurnace.getData());
                break;

            case 16:
                materialFurnace.setFacingDirection(BlockFace.EAST);
                state.getBlock().setData(materialFurnace.getData());
                break;

            case 19:
                // The sum is cast to short because setBurnTime takes a short.
                blockFurnace.setBurnTime((short) (blockFurnace.getBurnTime() + 10));
                state.update();
                break;

            case 21:
                blockFurnace.setCookTime((short) (blockFurnace.getCookTime() + 10));
                state.update();
                break;

            case 24:
                materialFurnace.setFacingDirection(BlockFace.SOUTH);
                state.getBlock().setData(materialFurnace.getData());
                break;

            // Filler panes, displays and arrows have no action; the click is still cancelled.
            default:
                break;
        }

        //Save the new BlockState
        furnaceEditors.put(player, state.getBlock().getState());
    }

    /**
     * Will handle closing an inventory.
     * @param e InventoryCloseEvent
     */
    @EventHandler
    public void closeEditor(InventoryCloseEvent e) {
        // getPlayer returns a HumanEntity; the cast assumes a player.
        Player player = (Player) e.getPlayer();

        //Check if the list contains the player
        if (!furnaceEditors.containsKey(player)) return;

        //Remove the player from the list
        furnaceEditors.remove(player);
    }

    /**
     * Will force close all open furnace editor inventories.
     */
    public void reload() {
        //Iterate over a copy, closing fires closeEditor which removes the player from the map
        for (Player player : new ArrayList<>(furnaceEditors.keySet())) {
            // Afterwards furnaceEditors is empty. Cached inventories stay in furnaceInventories.
            player.closeInventory();
        }
    }
}
