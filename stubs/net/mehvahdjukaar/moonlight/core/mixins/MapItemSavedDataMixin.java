// Stand-in for Moonlight's mixin that gives every map its custom markers.
package net.mehvahdjukaar.moonlight.core.mixins;

import java.util.*;

import net.mehvahdjukaar.moonlight.api.map.ExpandedMapData;
import net.mehvahdjukaar.moonlight.api.map.decoration.MLMapDecoration;
import net.minecraft.world.level.saveddata.maps.MapItemSavedData;

import org.spongepowered.asm.mixin.*;

@Mixin(MapItemSavedData.class)
public abstract class MapItemSavedDataMixin implements ExpandedMapData {
    @Unique
    private final Map<String, MLMapDecoration> ml$customDecorations = new HashMap<>();

    @Override
    public Map<String, MLMapDecoration> ml$getCustomDecorations() { return ml$customDecorations; }
}
