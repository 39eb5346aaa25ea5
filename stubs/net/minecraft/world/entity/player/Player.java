// Stand-in for Minecraft's player.
package net.minecraft.world.entity.player;

import java.util.UUID;

import net.minecraft.network.chat.Component;

public class Player {
    private final UUID uuid;
    public int experienceLevel;
    public Component message;
    public boolean messageOnActionBar;

    public Player(UUID uuid) { this.uuid = uuid; }

    public UUID getUUID() { return uuid; }

    /**
     * Only stores the message; Minecraft shows or sends it.
     */
    public void displayClientMessage(Component message, boolean actionBar) {
        this.message = message;
        this.messageOnActionBar = actionBar;
    }
}
