package com.garvenia.a2w.server;

import com.garvenia.a2w.WAConfig;

import net.blay09.mods.waystones.block.WaystoneBlockBase;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;

import pepjebs.mapatlases.item.MapAtlasItem;

/**
 * Intercepts right-clicks on Waystones when no MapAtlas is in the
 * player's hand, preventing the standard interaction.
 * Only active when the atlas requirement is enabled in config.
 */
public class WaystoneInteractionHandler {

    @SubscribeEvent
    public void onRightClickBlock(final PlayerInteractEvent.RightClickBlock event) {
        if (event.getHand() != InteractionHand.MAIN_HAND) return;

        final Level level = event.getLevel();
        final BlockState state = level.getBlockState(event.getPos());
        if (!(state.getBlock() instanceof WaystoneBlockBase)) return;

        // Player already holds a Map Atlas — let the interaction happen
        if (event.getItemStack().getItem() instanceof MapAtlasItem) return;

        // If atlas requirement is off, vanilla waystone behaviour is fine
        if (!WAConfig.requireAtlas()) return;

        // Otherwise block the interaction and notify the player
        event.setCanceled(true);

        if (level.isClientSide()) {
            event.getEntity().displayClientMessage(
                    Component.translatable("message.a2w.need_atlas"),
                    true // action bar
            );
        }
    }
}
