// Stand-in for Map Atlases' atlas screen.
package pepjebs.mapatlases.client.screen;

import java.util.List;

import pepjebs.mapatlases.utils.*;

public class AtlasOverviewScreen {
    private final Slice selectedSlice;
    private final List<MapDataHolder> maps;
    public boolean closed;

    public AtlasOverviewScreen(Slice selectedSlice, List<MapDataHolder> maps) {
        this.selectedSlice = selectedSlice;
        this.maps = maps;
    }

    public Slice getSelectedSlice() { return selectedSlice; }

    /** The map whose square, 128 blocks a side at scale 0 and twice that per scale step, holds the block. */
    private MapDataHolder findMapContaining(int x, int z) {
        for (MapDataHolder map : maps) {
            int half = 64 << map.data.scale;
            if (x >= map.data.centerX - half && x < map.data.centerX + half
                    && z >= map.data.centerZ - half && z < map.data.centerZ + half) return map;
        }
        return null;
    }

    public void onClose() { closed = true; }
}
