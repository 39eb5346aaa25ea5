// Stand-in for Minecraft's level.
package net.minecraft.world.level;

import java.util.*;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.*;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class Level {
    public static final ResourceKey<Level> OVERWORLD = new ResourceKey<>(ResourceLocation.fromNamespaceAndPath("minecraft", "overworld"));
    private static final BlockState AIR = new BlockState(new Block());
    public final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final boolean clientSide;

    public Level(boolean clientSide) { this.clientSide = clientSide; }

    /**
     * Unset positions give a shared plain Block, not Minecraft's air block.
     */
    public BlockState getBlockState(BlockPos pos) { return blocks.getOrDefault(pos, AIR); }

    public boolean isClientSide() { return clientSide; }
}
