// Stand-in for Map Atlases' MapDataHolder.
package pepjebs.mapatlases.utils;

import net.minecraft.world.level.saveddata.maps.MapItemSavedData;

public class MapDataHolder {
    public final MapItemSavedData data;

    public MapDataHolder(MapItemSavedData data) { this.data = data; }
}
