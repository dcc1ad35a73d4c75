// Stand-in for ProtocolLib.
package com.comphenix.protocol.wrappers;

import java.util.UUID;

import org.bukkit.entity.Player;

/**
 * Keeps the Player itself and reads its UUID from it, rather than wrapping a game profile.
 */
public class WrappedGameProfile {
    private final Player player;

    private WrappedGameProfile(Player player) { this.player = player; }
    public static WrappedGameProfile fromPlayer(Player player) { return new WrappedGameProfile(player); }
    public UUID getUUID() { return player.getUniqueId(); }
    public String toString() { return player.getName(); }
}
