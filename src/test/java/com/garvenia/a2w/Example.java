/*
 * Boots the mod once per JVM and then rebuilds a small client-and-server session on demand. The
 * static block must run first: it starts mixin loading before any target class such as
 * MapItemSavedData loads, builds the mod on a fresh mod bus as the client, and posts the payload
 * registration event to that bus. world() resets the shared statics (configs, the client
 * singleton's queues and sound log, server, players, levels, waystones, map, screen and widget) in
 * an order that matters, because waystone() writes into both levels. rightClick, hover and tick
 * stand in for input, rendering and the two main threads, and tick drains the server queue before
 * the client's.
 */
package com.garvenia.a2w;

import java.io.IOException;
import java.util.*;

import net.blay09.mods.waystones.api.*;
import net.blay09.mods.waystones.block.WaystoneBlockBase;
import net.mehvahdjukaar.moonlight.api.map.ExpandedMapData;
import net.mehvahdjukaar.moonlight.api.map.decoration.MLMapDecoration;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.*;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.*;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.*;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.saveddata.maps.MapItemSavedData;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.*;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.loading.MixinLoader;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent.RightClickBlock;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;

import pepjebs.mapatlases.client.screen.*;
import pepjebs.mapatlases.item.MapAtlasItem;
import pepjebs.mapatlases.utils.*;

/**
 * Plays the host's part through stubs/: loads the mod as NeoForge does and plays one player's session.
 * Public methods name no mixin target: reflection on them would load it before the mixins apply.
 */
public final class Example {
    /**
     * The mod registers its config specs here when it is constructed, and world() reloads them
     * from this map.
     */
    public static final ModContainer CONTAINER = new ModContainer();
    public static final Minecraft MC = Minecraft.getInstance();
    /** Mouse positions over the waystones' markers. */
    public static final int TOWER_X = 228, TOWER_Y = 68, HOME_X = 132, HOME_Y = 132;
    /**
     * All of these are replaced by each call to world().
     */
    public static Level clientLevel, serverLevel;
    public static ServerPlayer serverPlayer;
    public static Waystone home, tower;
    public static MapItemSavedData map;
    public static AtlasOverviewScreen screen;
    public static MapWidget widget;

    static {
        try {
            // Must come before anything loads MapItemSavedData; otherwise the class lacks
            // ExpandedMapData and the cast in mark throws ClassCastException.
            MixinLoader.start();
        } catch (IOException e) {
            // Reading the mods' toml files failed, so class initialization fails and every test
            // using Example errors.
            throw new ExceptionInInitializerError(e);
        }
        IEventBus modBus = BusBuilder.builder().build();
        new A2W(modBus, CONTAINER, Dist.CLIENT);
        // Posted after construction so that handlers the mod added to this bus receive it.
        modBus.post(new RegisterPayloadHandlersEvent());
    }

    private Example() {}

    /** The player at the origin with 5 levels and two activated waystones, marked on a map of 512 blocks drawn at 256 pixels. */
    public static void world() {
        // Each registered spec is reloaded from an empty map, so a value one test loads, such as
        // requireAtlasToUseWaystones, does not reach the next.
        CONTAINER.configs.values().forEach(spec -> spec.load(Map.of()));
        // MC is a singleton, so its task queue and sound log persist across tests unless cleared
        // here.
        MC.tasks.clear();
        MC.getSoundManager().played.clear();
        MC.server = new MinecraftServer();
        // Client and server players share this id, which keys ACTIVATED and the player lookups.
        UUID id = UUID.randomUUID();
        MC.player = new LocalPlayer(id);
        serverPlayer = MC.server.player = new ServerPlayer(id, MC.server, new BlockPos(0, 64, 0));
        // Five levels cover the tower's 2-level cost, which leaves 3 after a teleport.
        serverPlayer.experienceLevel = 5;
        clientLevel = new Level(true);
        serverLevel = new Level(false);
        // Must follow the two Level constructions above, because waystone() places blocks in both.
        home = waystone(Level.OVERWORLD, new BlockPos(8, 64, 8));
        tower = waystone(Level.OVERWORLD, new BlockPos(200, 70, -120));
        WaystonesAPI.ACTIVATED.put(id, List.of(home, tower));
        map = new MapItemSavedData(0, 0, 2);
        // These are the markers for home and the tower. A test that clears them shows that (100,
        // -60) does not count for the tower.
        mark("supplementaries", 4, 4);
        mark("supplementaries", 100, -59);
        screen = new AtlasOverviewScreen(new Slice(Level.OVERWORLD), List.of(new MapDataHolder(map)));
        // At 2 blocks per pixel with column (0, 0) at pixel 128, TOWER_X 228 is 100 pixels right,
        // so x = 200, and TOWER_Y 68 is 60 pixels up, so z = -120. HOME at 132 gives 8 blocks.
        widget = new MapWidget(screen, 256, new ColumnPos(0, 0), 2.0);
    }

    /**
     * Registers the waystone for uid lookup only, not as activated, and puts a waystone block at
     * its position on both levels so the gate sees one there.
     */
    public static Waystone waystone(ResourceKey<Level> dimension, BlockPos pos) {
        Waystone waystone = new Waystone(UUID.randomUUID(), dimension, pos);
        WaystonesAPI.WAYSTONES.put(waystone.getWaystoneUid(), waystone);
        clientLevel.blocks.put(pos, new BlockState(new WaystoneBlockBase()));
        serverLevel.blocks.put(pos, new BlockState(new WaystoneBlockBase()));
        return waystone;
    }

    public static void mark(String namespace, int x, int z) {
        // Only the namespace varies, and the path is always waystone. The "x,z" key means a second
        // mark in the same cell replaces the first.
        Holder<?> type = new Holder<>(Optional.of(new ResourceKey<>(ResourceLocation.fromNamespaceAndPath(namespace, "waystone"))));
        ((ExpandedMapData) map).ml$getCustomDecorations().put(x + "," + z, new MLMapDecoration(type, (byte) x, (byte) z));
    }

    public static RightClickBlock rightClick(Player player, Level level, InteractionHand hand, BlockPos pos, Item held) {
        // post returns the same event, so callers can read whether a handler cancelled it.
        return NeoForge.EVENT_BUS.post(new RightClickBlock(player, level, hand, pos, new ItemStack(held)));
    }

    /** Runs what each side queued for its main thread. */
    public static void tick() {
        // The server runs first, so a reply it queues on the client is applied in the same tick;
        // one tick completes one request and response.
        for (Queue<Runnable> tasks : List.of(MC.server.tasks, MC.tasks)) {
            // Polls until the queue is empty, so tasks queued while draining also run.
            for (Runnable task; (task = tasks.poll()) != null; ) task.run();
        }
    }

    public static List<Component> hover(int mouseX, int mouseY) {
        // A new GuiGraphics each time, so the tooltip belongs to this frame only, or is null if
        // none was rendered.
        GuiGraphics g = new GuiGraphics();
        widget.render(g, mouseX, mouseY, 0);
        return g.tooltip;
    }

    public static void main(String[] args) {
        world();
        for (Item held : List.of(new Item(), new MapAtlasItem())) {
            boolean cancelled = rightClick(MC.player, clientLevel, InteractionHand.MAIN_HAND, tower.getPos(), held).isCanceled();
            System.out.println("right-click holding " + held.getClass().getSimpleName() + ": " + (cancelled ? "cancelled" : "goes through")
                    + ", action bar: " + (MC.player.message == null ? "-" : MC.player.message.getString()));
            // Cleared so the atlas line does not show the plain item's message.
            MC.player.message = null;
        }
        // The tick runs after each frame, so frame 1 shows the placeholder and frame 2 shows the
        // answered cost.
        for (int frame = 1; frame <= 2; frame++, tick()) {
            System.out.println("tooltip over a marker, frame " + frame + ":");
            for (Component line : Optional.ofNullable(hover(TOWER_X, TOWER_Y)).orElse(List.of())) {
                System.out.println("  " + line.getString() + " (" + line.getStyle() + ")");
            }
        }
        System.out.println("before: " + serverPlayer.pos + ", " + serverPlayer.experienceLevel + " levels");
        System.out.println("left click consumed: " + widget.mouseClicked(TOWER_X, TOWER_Y, 0));
        tick();
        System.out.println("sounds: " + MC.getSoundManager().played + ", screen closed: " + screen.closed);
        System.out.println("after: " + serverPlayer.pos + ", " + serverPlayer.experienceLevel + " levels");
    }
}
