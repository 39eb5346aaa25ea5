// Stand-in for Minecraft's map data. Moonlight's mixin adds its markers.
package net.minecraft.world.level.saveddata.maps;

public class MapItemSavedData {
    public final int centerX;
    public final int centerZ;
    public final byte scale;

    public MapItemSavedData(int centerX, int centerZ, int scale) {
        this.centerX = centerX;
        this.centerZ = centerZ;
        this.scale = (byte) scale;
    }
}
