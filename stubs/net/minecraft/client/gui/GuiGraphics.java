// Stand-in for Minecraft's GuiGraphics.
package net.minecraft.client.gui;

import java.util.List;

import net.minecraft.network.chat.Component;

public class GuiGraphics {
    public List<Component> tooltip;

    /**
     * Stores the lines and draws nothing, unlike Minecraft.
     */
    public void renderComponentTooltip(Font font, List<Component> lines, int mouseX, int mouseY) { tooltip = lines; }
}
