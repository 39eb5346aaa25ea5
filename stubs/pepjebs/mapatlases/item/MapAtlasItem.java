// Stand-in for Map Atlases' atlas item.
package pepjebs.mapatlases.item;

import net.minecraft.world.item.Item;

public class MapAtlasItem extends Item {}
