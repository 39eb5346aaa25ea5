/*
 * Drives the mod through Example's shared session and checks what the stubs record: cancelled
 * right-click events, action-bar messages, tooltips captured from rendering, sounds played, tasks
 * queued on the server and client, and the server player's position and levels. Each test gets a
 * freshly built world. Most tests follow one order: hover a marker, which queues a cost query,
 * optionally click, then tick so the server answers and the client applies the reply.
 */
package com.garvenia.a2w;

import static com.garvenia.a2w.Example.*;
import static org.junit.jupiter.api.Assertions.*;

import com.garvenia.a2w.client.WaystoneMarkerInteraction;
import com.garvenia.a2w.network.*;

import java.util.*;

import net.blay09.mods.waystones.api.*;
import net.mehvahdjukaar.moonlight.api.map.ExpandedMapData;
import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.*;
import net.minecraft.server.level.ColumnPos;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

import org.junit.jupiter.api.*;

import pepjebs.mapatlases.item.MapAtlasItem;

/** The jobs, each through the mod as the example loads it, then the rules that they rest on. */
class A2WTest {
    /**
     * Rebuilds the world before each test, because Example's fields, the client singleton and the
     * waystone maps are static and shared across tests.
     */
    @BeforeEach
    void newWorld() {
        world();
    }

    /**
     * Right-clicks the tower's block with the main hand on the client level; the result is true
     * when the mod cancelled the event.
     */
    private static boolean cancelled(Item held) {
        return rightClick(MC.player, clientLevel, InteractionHand.MAIN_HAND, tower.getPos(), held).isCanceled();
    }

    /**
     * Queries the mod directly for column (x, z), with a second column 8 blocks east, without
     * rendering anything.
     */
    private static Waystone find(int x, int z) {
        return WaystoneMarkerInteraction.findHovered(screen, new ColumnPos(x, z), new ColumnPos(x + 8, z));
    }

    private static List<String> text(List<Component> lines) {
        return lines.stream().map(Component::getString).toList();
    }

    @Test
    void loadingRegistersTheChannelsAndTheServerConfig() {
        // Both client-to-server payloads and the cost reply must be registered once Example has
        // posted the registration event.
        assertTrue(PayloadRegistrar.TO_SERVER.keySet().containsAll(List.of(TeleportRequestPayload.TYPE, CostRequestPayload.TYPE)));
        assertTrue(PayloadRegistrar.TO_CLIENT.containsKey(CostResponsePayload.TYPE));
        // The mod registered its spec as the server config on the container it was built with.
        assertSame(WAConfig.SPEC, CONTAINER.configs.get(ModConfig.Type.SERVER));
    }

    @Test
    void serverSettingDefaultsToRequiringAnAtlasAndCanLiftIt() {
        assertTrue(WAConfig.requireAtlas());
        // With the setting loaded as false, a plain item in the main hand gets through the gate.
        CONTAINER.configs.get(ModConfig.Type.SERVER).load(Map.of("requireAtlasToUseWaystones", false));
        assertFalse(cancelled(new Item()));
    }

    @Test
    void rightClickWithoutAnAtlasIsCancelledWithAMessage() {
        assertTrue(cancelled(new Item()));
        // The text comes from the lang file through the stub's getString, so a missing key would
        // show the raw key.
        assertEquals("You need a Map Atlas to use this waystone", MC.player.message.getString());
        assertTrue(MC.player.messageOnActionBar);
        assertFalse(cancelled(new MapAtlasItem()));
    }

    @Test
    void hoverShowsCalculatingThenTheCost() {
        // On the first frame no reply has arrived, so the second line is the placeholder, and the
        // query now waits in the server queue.
        assertEquals(List.of("Click to teleport", "Calculating cost..."), text(hover(TOWER_X, TOWER_Y)));
        // The server computes the cost and queues the reply, and the client applies it in the same
        // tick.
        tick();
        List<Component> tooltip = hover(TOWER_X, TOWER_Y);
        // The tower is at (200, -120) and the player at (0, 64, 0): hypot gives 233.2, which is 2
        // full hundreds, so 2 levels; 5 levels afford it, hence green.
        assertEquals(List.of("Click to teleport", "2 levels"), text(tooltip));
        assertEquals(ChatFormatting.GREEN, tooltip.get(1).getStyle());
    }

    @Test
    void costQueryIsSentAtMostOncePerTwoSeconds() {
        hover(TOWER_X, TOWER_Y);
        hover(TOWER_X, TOWER_Y);
        // The second hover, right after the first, queues no new query.
        assertEquals(1, MC.server.tasks.size());
    }

    @Test
    void leftClickOnAMarkerTeleports() {
        hover(TOWER_X, TOWER_Y);
        // Button 0 over the tower is consumed, plays the click and closes the screen before any
        // server work runs.
        assertTrue(widget.mouseClicked(TOWER_X, TOWER_Y, 0));
        assertEquals(SoundEvents.UI_BUTTON_CLICK, MC.getSoundManager().played.get(0).sound());
        assertTrue(screen.closed);
        // After the tick the server has moved the player and charged 2 of the 5 levels.
        tick();
        assertEquals(tower.getPos(), serverPlayer.pos);
        assertEquals(3, serverPlayer.experienceLevel);
    }

    @Test
    void gateLeavesTheOffHandOtherBlocksAndTheServerMessageAlone() {
        // Neither the off hand nor a block that is not a waystone is gated, and no message is
        // shown.
        assertFalse(rightClick(MC.player, clientLevel, InteractionHand.OFF_HAND, tower.getPos(), new Item()).isCanceled());
        assertFalse(rightClick(MC.player, clientLevel, InteractionHand.MAIN_HAND, new BlockPos(1, 64, 1), new Item()).isCanceled());
        assertNull(MC.player.message);
        // On the server level the event is still cancelled, but only the client side shows the
        // message.
        assertTrue(rightClick(serverPlayer, serverLevel, InteractionHand.MAIN_HAND, tower.getPos(), new Item()).isCanceled());
        assertNull(serverPlayer.message);
    }

    @Test
    void hoverFindsTheNearestActivatedWaystoneWithinOneTileInTheSlicesDimension() {
        // It has the tower's position but another dimension, so the overworld slice must skip it.
        Waystone nether = waystone(new ResourceKey<>(ResourceLocation.fromNamespaceAndPath("minecraft", "the_nether")), tower.getPos());
        // It is 4 blocks east of the tower, so find(200, -120) must pick the nearer tower.
        Waystone nextToTower = waystone(Level.OVERWORLD, new BlockPos(204, 70, -120));
        WaystonesAPI.ACTIVATED.put(MC.player.getUUID(), List.of(home, nether, tower, nextToTower));
        // Marks nextToTower's cell too, so only distance decides between the two waystones.
        mark("supplementaries", 102, -59);
        assertEquals(tower, find(200, -120));
        // Home is at (8, 8): a column 8 blocks away finds it, but 9 blocks along either axis does
        // not.
        assertEquals(home, find(16, 8));
        assertNull(find(17, 8));
        assertNull(find(8, 17));
    }

    @Test
    void hoverNeedsAWaystoneMarkerInTheWaystonesCell() {
        ((ExpandedMapData) map).ml$getCustomDecorations().clear();
        mark("supplementaries", 100, -60);
        mark("minecraft", 100, -59);
        // Neither a supplementaries marker one cell off nor a minecraft marker in the tower's cell
        // makes the tower hoverable.
        assertNull(find(200, -120));
    }

    @Test
    void tooltipShowsFreeOrAnUnaffordableCostInRed() {
        // At one level, home costs 0 (hypot(8, 8) = 11.3) and shows Free, while the tower's 2
        // levels are unaffordable and show in red.
        serverPlayer.experienceLevel = 1;
        // Both hovers happen before one tick, so both queries get answered in it.
        hover(HOME_X, HOME_Y);
        hover(TOWER_X, TOWER_Y);
        tick();
        assertEquals(List.of("Click to teleport", "Free"), text(hover(HOME_X, HOME_Y)));
        assertEquals(ChatFormatting.RED, hover(TOWER_X, TOWER_Y).get(1).getStyle());
    }

    @Test
    void refusedTeleportShowsTheFailureMessage() {
        serverPlayer.experienceLevel = 1;
        hover(TOWER_X, TOWER_Y);
        widget.mouseClicked(TOWER_X, TOWER_Y, 0);
        tick();
        assertEquals("Teleport failed", serverPlayer.message.getString());
        // The 2-level cost fails the afford check, so the player stays at the origin.
        assertEquals(new BlockPos(0, 64, 0), serverPlayer.pos);
        // Cleared so the next assertion sees only the second refusal's message.
        serverPlayer.message = null;
        // This waystone is registered but not in the player's activated list, and it is refused as
        // well.
        PacketDistributor.sendToServer(new TeleportRequestPayload(waystone(Level.OVERWORLD, new BlockPos(9, 64, 9)).getWaystoneUid()));
        tick();
        assertEquals("Teleport failed", serverPlayer.message.getString());
    }

    @Test
    void rightClicksAndClicksOffEveryWaystoneReachTheWidget() {
        hover(TOWER_X, TOWER_Y);
        // Drops the pending cost query, so the final check sees only what the clicks queued.
        MC.server.tasks.clear();
        // The right button over the tower is consumed but must not teleport.
        assertTrue(widget.mouseClicked(TOWER_X, TOWER_Y, 1));
        // (172, 132) is 40 pixels, or 80 blocks, east of home and over no waystone; the click is
        // consumed and the screen stays open.
        assertTrue(widget.mouseClicked(HOME_X + 40, HOME_Y, 0));
        assertFalse(screen.closed);
        assertTrue(MC.server.tasks.isEmpty());
    }
}
