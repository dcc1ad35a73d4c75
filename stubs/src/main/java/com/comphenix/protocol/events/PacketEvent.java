// Stand-in for ProtocolLib.
package com.comphenix.protocol.events;

import com.comphenix.protocol.PacketType;

import org.bukkit.entity.Player;

/**
 * The packet type is an enum read from the container, not ProtocolLib's PacketType.
 */
public class PacketEvent {
    private PacketContainer packet;
    private final Player player;

    public PacketEvent(PacketContainer packet, Player player) {
        this.packet = packet;
        this.player = player;
    }

    public PacketContainer getPacket() { return packet; }
    public void setPacket(PacketContainer packet) { this.packet = packet; }
    public PacketType.Play.Server getPacketType() { return packet.type; }
    public Player getPlayer() { return player; }
}
