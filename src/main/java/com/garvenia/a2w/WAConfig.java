/*
 * Builds the server config spec, which holds one boolean: whether using a waystone requires a Map
 * Atlas. A static getter exposes that value. The value must be defined on the builder before
 * build() is called, so that the built spec contains it.
 */
package com.garvenia.a2w;

import net.neoforged.neoforge.common.ModConfigSpec;

public final class WAConfig {
    public static final ModConfigSpec SPEC;

    public static final ModConfigSpec.BooleanValue REQUIRE_ATLAS;

    static {
        ModConfigSpec.Builder b = new ModConfigSpec.Builder();
        REQUIRE_ATLAS = b
                .comment(
                        "Require Atlases to use Waystones.",
                        "When true (default), right-clicking a waystone without a Map Atlas will NOT open the",
                        "waystone teleport menu. Players teleport only from a waystone that has been registered as a",
                        "marker inside a Map Atlas (right-click the waystone while holding an atlas to toggle the marker).",
                        "When false, waystones behave normally: right-clicking opens the vanilla waystone menu.")
                .define("requireAtlasToUseWaystones", true);
        SPEC = b.build();
    }

    private WAConfig() {}

    /**
     * Reads the live value through the spec that the mod constructor registers as SERVER config.
     */
    public static boolean requireAtlas() {
        return REQUIRE_ATLAS.get();
    }
}
