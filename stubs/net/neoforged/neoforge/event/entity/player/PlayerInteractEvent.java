// Stand-in for NeoForge's PlayerInteractEvent.
package net.neoforged.neoforge.event.entity.player;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.*;

public abstract class PlayerInteractEvent extends Event {
    private final Player player;
    private final Level level;
    private final InteractionHand hand;
    private final BlockPos pos;
    private final ItemStack itemStack;

    protected PlayerInteractEvent(Player player, Level level, InteractionHand hand, BlockPos pos, ItemStack itemStack) {
        this.player = player;
        this.level = level;
        this.hand = hand;
        this.pos = pos;
        this.itemStack = itemStack;
    }

    public Player getEntity() { return player; }
    public Level getLevel() { return level; }
    public InteractionHand getHand() { return hand; }
    public BlockPos getPos() { return pos; }
    /**
     * Returns the stack passed in, whereas NeoForge reads it from the player's hand on each call.
     */
    public ItemStack getItemStack() { return itemStack; }

    public static class RightClickBlock extends PlayerInteractEvent implements ICancellableEvent {
        public RightClickBlock(Player player, Level level, InteractionHand hand, BlockPos pos, ItemStack itemStack) {
            super(player, level, hand, pos, itemStack);
        }
    }
}
