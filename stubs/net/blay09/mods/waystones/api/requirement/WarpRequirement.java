// Stand-in for Waystones' warp requirement.
package net.blay09.mods.waystones.api.requirement;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

public record WarpRequirement(int levels) {
    public void appendHoverText(Player player, List<Component> tooltip) {
        if (levels > 0) tooltip.add(Component.translatable("%s levels", levels));
    }

    public boolean canAfford(Player player) { return player.experienceLevel >= levels; }
}
