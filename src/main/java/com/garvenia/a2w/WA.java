package com.garvenia.a2w;

import net.minecraft.resources.ResourceLocation;

public final class WA {
    public static final String MOD_ID = "a2w";

    // Set the JVM system property `-Da2w.disabled=true` to turn this mod off
    // entirely (no networking, no config, no waystone/marker interception).
    public static final boolean DISABLED = Boolean.getBoolean("a2w.disabled");

    private WA() {}

    /**
     * Builds an id in this mod's namespace, e.g. id("teleport") gives a2w:teleport.
     */
    public static ResourceLocation id(String path) {
        return ResourceLocation.fromNamespaceAndPath(MOD_ID, path);
    }
}
