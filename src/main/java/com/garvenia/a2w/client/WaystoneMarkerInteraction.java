/*
 * Client logic behind the map-widget mixin. findHovered narrows the player's activated waystones
 * to those in the slice's dimension, near the hovered block and marked on the map that contains
 * them, and picks the nearest one. The mixin then calls buildTooltip, which combines the throttled
 * cost cache into coloured lines, or teleport, which asks the server to move the player and closes
 * the atlas.
 */
package com.garvenia.a2w.client;

import com.garvenia.a2w.mixin.AtlasOverviewScreenAccessor;
import com.garvenia.a2w.network.TeleportRequestPayload;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import net.blay09.mods.waystones.api.Waystone;
import net.blay09.mods.waystones.api.WaystonesAPI;
import net.mehvahdjukaar.moonlight.api.map.ExpandedMapData;
import net.mehvahdjukaar.moonlight.api.map.decoration.MLMapDecoration;
import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ColumnPos;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.saveddata.maps.MapItemSavedData;
import net.neoforged.neoforge.network.PacketDistributor;

import org.jetbrains.annotations.Nullable;

import pepjebs.mapatlases.client.screen.AtlasOverviewScreen;
import pepjebs.mapatlases.utils.MapDataHolder;
import pepjebs.mapatlases.utils.Slice;

/**
 * Client-only helpers used by the atlas-overview mixin to detect whether the mouse is hovering
 * a Waystone that is shown on the active map, build a tooltip describing the cost, and start
 * the teleport request.
 */
public final class WaystoneMarkerInteraction {

    /** Resource location (in the {@code supplementaries} namespace) used by Supplementaries' Waystone map marker. */
    private static final ResourceLocation WAYSTONE_MARKER_ID = ResourceLocation.fromNamespaceAndPath("supplementaries", "waystone");

    private WaystoneMarkerInteraction() {}

    /**
     * Returns the closest activated waystone whose world position is within the hovered tile and
     * whose containing map has a {@code supplementaries:waystone} marker at that position.
     */
    @Nullable
    public static Waystone findHovered(AtlasOverviewScreen screen, ColumnPos hovered, ColumnPos hoveredPlusX) {
        LocalPlayer player = Minecraft.getInstance().player;
        if (player == null) return null;

        Slice slice = screen.getSelectedSlice();
        if (slice == null) return null;
        ResourceKey<Level> dim = slice.dimension();

        // Tile size in world blocks, at least 1.
        int tileSize = Math.max(1, Math.abs(hoveredPlusX.x() - hovered.x()));

        Collection<Waystone> waystones;
        // Any failure from the Waystones API is treated as nothing hovered, so rendering and
        // clicks carry on normally.
        try {
            waystones = WaystonesAPI.getActivatedWaystones(player);
        } catch (Throwable t) {
            return null;
        }
        Waystone best = null;
        long bestD = Long.MAX_VALUE;
        for (Waystone w : waystones) {
            if (!w.getDimension().equals(dim)) continue;
            BlockPos bp = w.getPos();
            // Offsets are widened to long so that squaring them below cannot overflow.
            long dx = Math.abs(bp.getX() - hovered.x());
            long dz = Math.abs(bp.getZ() - hovered.z());
            // Keeps waystones within tileSize blocks on each axis; for example, with tileSize 8
            // and hovered x 100, only x from 92 to 108 passes.
            if (dx > tileSize || dz > tileSize) continue;
            // An activated waystone without a marker on its map is never offered.
            if (!hasWaystoneMarker(screen, bp)) continue;
            long d = dx * dx + dz * dz;
            // Strict less-than keeps the first of several equally close waystones.
            if (d < bestD) {
                bestD = d;
                best = w;
            }
        }
        return best;
    }

    private static boolean hasWaystoneMarker(AtlasOverviewScreen screen, BlockPos bp) {
        MapDataHolder holder;
        try {
            // Uses the atlas screen's own map lookup through the invoker accessor; a failure or a
            // missing map counts as no marker.
            holder = ((AtlasOverviewScreenAccessor) (Object) screen).a2w$findMapContaining(bp.getX(), bp.getZ());
        } catch (Throwable t) {
            return false;
        }
        if (holder == null) return false;
        // Only maps carrying Moonlight's expanded data have custom decorations to search.
        if (!(holder.data instanceof ExpandedMapData emd)) return false;

        // Convert the world position to the map's decoration byte coordinates.
        MapItemSavedData data = holder.data;
        int sf = 1 << data.scale;
        float xDiff = (float) (bp.getX() - data.centerX) / sf;
        float zDiff = (float) (bp.getZ() - data.centerZ) / sf;
        // Decoration coordinates use two units per map pixel. With scale 2 (sf 4), a block 40 east
        // of centre gives xDiff 10 and byte 20. The cast truncates toward zero, so xDiff -10 gives
        // -19.
        byte by = (byte) (xDiff * 2.0 + 0.5);
        byte bz = (byte) (zDiff * 2.0 + 0.5);

        for (MLMapDecoration d : emd.ml$getCustomDecorations().values()) {
            if (!isWaystoneMarker(d)) continue;
            // Requires an exact match; getY() holds the decoration's z coordinate on the map.
            if (d.getX() == by && d.getY() == bz) return true;
        }
        return false;
    }

    private static boolean isWaystoneMarker(MLMapDecoration d) {
        // A decoration type without a registry key is not treated as a waystone marker.
        return d.getType().unwrapKey()
                .map(k -> k.location().equals(WAYSTONE_MARKER_ID))
                .orElse(false);
    }

    public static List<Component> buildTooltip(Waystone waystone) {
        // This runs on every render and relies on the cache throttle; the first hover shows the
        // calculating line until a reply arrives.
        WaystoneCostCache.requestIfStale(waystone.getWaystoneUid());
        List<Component> tip = new ArrayList<>();
        tip.add(Component.translatable("tooltip.a2w.teleport").withStyle(ChatFormatting.YELLOW));

        WaystoneCostCache.Entry e = WaystoneCostCache.get(waystone.getWaystoneUid());
        if (e == null) {
            tip.add(Component.translatable("tooltip.a2w.calculating").withStyle(ChatFormatting.GRAY));
        } else if (e.lines().isEmpty()) {
            tip.add(Component.translatable("tooltip.a2w.free").withStyle(ChatFormatting.GREEN));
        } else {
            ChatFormatting color = e.canAfford() ? ChatFormatting.GREEN : ChatFormatting.RED;
            for (Component line : e.lines()) {
                // Copies each line so that restyling does not change the components held in the
                // cache.
                tip.add(line.copy().withStyle(color));
            }
        }
        return tip;
    }

    public static void teleport(Waystone waystone, AtlasOverviewScreen screen) {
        // The server makes the decision; the client only plays a click sound and closes the atlas.
        PacketDistributor.sendToServer(new TeleportRequestPayload(waystone.getWaystoneUid()));
        Minecraft.getInstance().getSoundManager()
                .play(SimpleSoundInstance.forUI(SoundEvents.UI_BUTTON_CLICK, 1.0f));
        screen.onClose();
    }
}
