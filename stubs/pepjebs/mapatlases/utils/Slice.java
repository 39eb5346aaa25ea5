// Stand-in for Map Atlases' slice.
package pepjebs.mapatlases.utils;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

public record Slice(ResourceKey<Level> dimension) {}
