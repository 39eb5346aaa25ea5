// Stand-in for Moonlight's ExpandedMapData.
package net.mehvahdjukaar.moonlight.api.map;

import java.util.Map;

import net.mehvahdjukaar.moonlight.api.map.decoration.MLMapDecoration;

public interface ExpandedMapData {
    Map<String, MLMapDecoration> ml$getCustomDecorations();
}
