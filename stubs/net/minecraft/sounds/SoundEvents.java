// Stand-in for Minecraft's SoundEvents.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public interface SoundEvents {
    /**
     * A location here, whereas Minecraft holds a sound event.
     */
    ResourceLocation UI_BUTTON_CLICK = ResourceLocation.fromNamespaceAndPath("minecraft", "ui.button.click");
}
