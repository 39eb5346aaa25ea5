// Stand-in for Minecraft's ColumnPos.
package net.minecraft.server.level;

public record ColumnPos(int x, int z) {}
