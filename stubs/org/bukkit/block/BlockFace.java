// Bukkit API stand-in.
package org.bukkit.block;

/**
 * Order sets data 2 to 5; Bukkit's differs.
 */
public enum BlockFace { NORTH, SOUTH, WEST, EAST }
