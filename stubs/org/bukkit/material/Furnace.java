// Bukkit API stand-in: the facing is the data byte, 2 north, 3 south, 4 west, 5 east, as in 1.11.
package org.bukkit.material;

import org.bukkit.block.BlockFace;

public class Furnace extends MaterialData {
    public Furnace(byte data) { super(data); }

    public Furnace(BlockFace direction) {
        super((byte) 0);
        setFacingDirection(direction);
    }

    public BlockFace getFacing() { return BlockFace.values()[data - 2]; }

    public void setFacingDirection(BlockFace face) { data = (byte) (face.ordinal() + 2); }
}
