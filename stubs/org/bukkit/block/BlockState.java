// Bukkit API stand-in.
package org.bukkit.block;

import org.bukkit.material.MaterialData;

public class BlockState {
    private final Block block;
    private final MaterialData data;

    BlockState(Block block, MaterialData data) {
        this.block = block;
        this.data = data;
    }

    public Block getBlock() { return block; }
    public MaterialData getData() { return data; }
    /**
     * Writes only the data byte and returns nothing, unlike Bukkit's boolean update().
     */
    public void update() { block.setData(data.getData()); }
}
