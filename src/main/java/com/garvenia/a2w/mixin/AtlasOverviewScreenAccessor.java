/*
 * Mixin invoker that exposes the atlas overview screen's findMapContaining, so client code can
 * find the map covering a world x/z position.
 */
package com.garvenia.a2w.mixin;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

import pepjebs.mapatlases.client.screen.AtlasOverviewScreen;
import pepjebs.mapatlases.utils.MapDataHolder;

@Mixin(AtlasOverviewScreen.class)
public interface AtlasOverviewScreenAccessor {
    @Invoker("findMapContaining")
    MapDataHolder a2w$findMapContaining(int x, int z);
}
