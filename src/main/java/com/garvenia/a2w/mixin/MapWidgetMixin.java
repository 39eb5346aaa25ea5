/*
 * Hooks into the atlas map widget. After each render, it draws a cost tooltip when the cursor is
 * over a marked waystone. On a left click over one, it sends a teleport request and consumes the
 * click. Both paths find the waystone the same way: they sample the world position under the
 * cursor and the one 4 pixels to its right, so WaystoneMarkerInteraction can derive how many
 * blocks a tile spans.
 */
package com.garvenia.a2w.mixin;

import com.garvenia.a2w.WA;
import com.garvenia.a2w.client.WaystoneMarkerInteraction;

import java.util.List;

import net.blay09.mods.waystones.api.Waystone;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ColumnPos;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import pepjebs.mapatlases.client.screen.AtlasOverviewScreen;
import pepjebs.mapatlases.client.screen.MapWidget;

@Mixin(MapWidget.class)
public abstract class MapWidgetMixin {

    @Shadow @Final private AtlasOverviewScreen mapScreen;
    @Shadow private boolean isHovered;
    /**
     * Shadow stub whose body is replaced by the widget's real method when the mixin applies, so
     * the AssertionError is not reached.
     */
    @Shadow
    private ColumnPos getHoveredPos(double x, double y) {
        throw new AssertionError();
    }

    /**
     * Injected at TAIL so the tooltip is drawn after the map and appears on top of it.
     */
    @Inject(method = "render", at = @At("TAIL"))
    private void a2w$renderWaystoneTooltip(GuiGraphics g, int mouseX, int mouseY, float partialTicks, CallbackInfo ci) {
        // The mixin is applied even when the constructor returns early, so the flag has to be
        // checked here as well.
        if (WA.DISABLED) return;
        if (!isHovered) return;
        ColumnPos hovered = getHoveredPos(mouseX, mouseY);
        // The 4-pixel offset tells findHovered how many blocks a few screen pixels cover at the
        // current zoom.
        ColumnPos hoveredPlusX = getHoveredPos(mouseX + 4, mouseY);
        Waystone ws = WaystoneMarkerInteraction.findHovered(this.mapScreen, hovered, hoveredPlusX);
        if (ws == null) return;
        List<Component> tip = WaystoneMarkerInteraction.buildTooltip(ws);
        g.renderComponentTooltip(Minecraft.getInstance().font, tip, mouseX, mouseY);
    }

    @Inject(method = "mouseClicked", at = @At("HEAD"), cancellable = true)
    private void a2w$onWaystoneClick(double x, double y, int button, CallbackInfoReturnable<Boolean> cir) {
        if (WA.DISABLED) return;
        // Only left clicks (button 0) over the widget are handled; other clicks pass through to
        // the atlas unchanged.
        if (!isHovered || button != 0) return;
        ColumnPos hovered = getHoveredPos(x, y);
        ColumnPos hoveredPlusX = getHoveredPos(x + 4.0, y);
        Waystone ws = WaystoneMarkerInteraction.findHovered(this.mapScreen, hovered, hoveredPlusX);
        if (ws == null) return;
        WaystoneMarkerInteraction.teleport(ws, this.mapScreen);
        // Setting the return value cancels the original mouseClicked, so the atlas does not also
        // handle this click.
        cir.setReturnValue(true);
    }
}
