/*
 * Drives the plug-in through events: each test enables a new Main beside a south-facing furnace,
 * fires interact and click events through the plugin manager, then checks the editor inventory and
 * the furnace state. Expected texts come from the same config.yml the plug-in loads. The plugin
 * manager and the task list are static, so the @After disable, which drops the listener and
 * cancels the plug-in's tasks, keeps one test's handler away from the next test's events.
 */
package JalreNor;

import static org.junit.Assert.*;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.Furnace;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scheduler.BukkitRunnable;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class FurnaceHandlerTest {

    private final Main main = new Main();
    private final World world = new World("world");
    private final Block block = world.getBlockAt(1, 64, 2);
    private final Player admin = player("jalrenor.admin");

    @Before
    public void enable() {
        block.setType(Material.FURNACE);
        block.setData((byte) 3); //South
        Bukkit.getPluginManager().enablePlugin(main);
    }

    @After
    public void disable() {
        Bukkit.getPluginManager().disablePlugin(main);
    }

    @Test
    public void sneakingAdminOpensTheEditor() {
        Furnace furnace = furnace();
        // The Furnace is a snapshot, so the burn time needs update() to reach the block, while the
        // fuel goes straight into the block's live inventory.
        furnace.setBurnTime((short) 200);
        furnace.update();
        furnace().getInventory().setFuel(new ItemStack(Material.COAL, 3, (short) 0));

        assertTrue(rightClick(admin, block).isCancelled());
        Inventory editor = admin.getOpenInventory();
        assertEquals(54, editor.getSize());
        assertEquals(message("InventoryName"), editor.getTitle());
        // The expected texts divide ticks by 20: 200 ticks show as 10.0 here, and 10 ticks as 0.5
        // in the next test.
        assertEquals(message("BurnTime").replace("%time%", "10.0"), name(editor, 10));
        assertEquals(message("BlockedDirectionSouth"), name(editor, 24));
        // The editor slot must hold the furnace's own fuel stack, not an equal copy.
        assertSame(furnace().getInventory().getFuel(), editor.getItem(47));
        assertEquals(message("ItemNone"), name(editor, 49));
    }

    @Test
    public void clicksEditTheFurnaceAndTheEditorRefreshes() {
        rightClick(admin, block);
        Inventory editor = admin.getOpenInventory();
        // Turning the block after the editor opened checks that the clicks keep this facing,
        // asserted as 2 below, instead of writing back the south facing read at open.
        block.setData((byte) 2); //Turned north meanwhile
        // Both times start at 0 on a new block; these six clicks must each be cancelled and leave
        // burn and cook time at 10.
        for (int slot : new int[] {19, 19, 1, 21, 21, 3}) {
            assertTrue(call(new InventoryClickEvent(admin, editor, slot)).isCancelled());
        }
        assertEquals(2, furnace().getData().getData());
        assertEquals(10, furnace().getBurnTime());
        assertEquals(10, furnace().getCookTime());
        // Paired by index: clicking slots[i] must set the data byte to faces[i].
        int[] slots = {6, 14, 24, 16};
        byte[] faces = {2, 4, 3, 5}; //North, west, south, east
        for (int i = 0; i < slots.length; i++) {
            call(new InventoryClickEvent(admin, editor, slots[i]));
            assertEquals(faces[i], furnace().getData().getData());
        }

        // Ten ticks let any scheduled refresh run; the names must then show east from the last
        // click and the 10-tick times as 0.5.
        BukkitRunnable.tick(10);
        assertEquals(message("BlockedDirectionEast"), name(editor, 16));
        assertEquals(message("BurnTime").replace("%time%", "0.5"), name(editor, 10));
        assertEquals(message("CookTime").replace("%time%", "0.5"), name(editor, 12));
    }

    @Test
    public void closingEndsTheEditAndDisablingClosesEveryEditor() {
        rightClick(admin, block);
        admin.closeInventory();
        rightClick(admin, block);
        Player other = player("jalrenor.admin");
        rightClick(other, block);
        assertNotNull(admin.getOpenInventory());

        // Both players must be left with nothing open, so disabling has to close every editor, not
        // just the last one opened.
        Bukkit.getPluginManager().disablePlugin(main);
        assertNull(admin.getOpenInventory());
        assertNull(other.getOpenInventory());
    }

    @Test
    public void onlyASneakingRightClickWithPermissionOnAFurnaceOpensTheEditor() {
        admin.setSneaking(false);
        assertFalse(rightClick(admin, block).isCancelled());
        admin.setSneaking(true);
        assertFalse(call(new PlayerInteractEvent(admin, Action.LEFT_CLICK_BLOCK, block)).isCancelled());
        assertFalse(rightClick(admin, world.getBlockAt(0, 64, 0)).isCancelled());
        assertNull(admin.getOpenInventory());

        // Location permissions read world.x.y.z; this one is off by one in z, so the click is
        // cancelled but opens nothing, while the exact one below opens the editor.
        Player visitor = player("jalrenor.location.world.1.64.3");
        assertTrue(rightClick(visitor, block).isCancelled());
        assertNull(visitor.getOpenInventory());
        Player owner = player("jalrenor.location.world.1.64.2");
        rightClick(owner, block);
        assertNotNull(owner.getOpenInventory());

        // Clicks in an inventory that is no editor must pass through uncancelled.
        Inventory chest = Bukkit.createInventory(null, 9, "Chest");
        chest.setItem(0, new ItemStack(Material.COAL, 1, (short) 0));
        assertFalse(call(new InventoryClickEvent(owner, chest, 0)).isCancelled());
    }

    private Player player(String permission) {
        Player player = new Player();
        player.setSneaking(true);
        player.addPermission(permission);
        return player;
    }

    /**
     * Each call takes a new snapshot, so reads after a click see the block's current data and
     * times.
     */
    private Furnace furnace() {
        return (Furnace) block.getState();
    }

    private String message(String name) {
        return main.getConfig().getString(name);
    }

    private String name(Inventory inventory, int slot) {
        return inventory.getItem(slot).getItemMeta().getDisplayName();
    }

    private PlayerInteractEvent rightClick(Player player, Block clicked) {
        return call(new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, clicked));
    }

    /**
     * Returns the event itself so callers can check whether a handler cancelled it.
     */
    private <T> T call(T event) {
        Bukkit.getPluginManager().callEvent(event);
        return event;
    }
}
