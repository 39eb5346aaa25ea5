// Stand-in for Moonlight's map marker.
package net.mehvahdjukaar.moonlight.api.map.decoration;

import net.minecraft.core.Holder;

public record MLMapDecoration(Holder<?> getType, byte getX, byte getY) {}
